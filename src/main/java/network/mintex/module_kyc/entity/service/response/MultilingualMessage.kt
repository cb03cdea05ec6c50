/*
 * Holds one message text per locale; either may be null.
 */
package network.mintex.module_kyc.entity.service.response

data class MultilingualMessage(
    val en_us: String? = null,
    val zh_hk: String? = null
)
