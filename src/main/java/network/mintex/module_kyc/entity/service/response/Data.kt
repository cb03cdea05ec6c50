/*
 * Groups an optional message, name and params, each null by default.
 */
package network.mintex.module_kyc.entity.service.response

data class Data(
    val multilingualMessage: MultilingualMessage? = null,
    val name: String? = null,
    val params: Params? = null
)
