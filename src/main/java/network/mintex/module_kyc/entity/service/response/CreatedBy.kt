/*
 * Holds one nullable String, temp, which defaults to null.
 */
package network.mintex.module_kyc.entity.service.response

data class CreatedBy(
    val temp: String? = null
)
