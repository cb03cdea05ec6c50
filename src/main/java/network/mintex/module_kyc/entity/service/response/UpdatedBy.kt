/*
 * Wraps a single optional string, temp, which defaults to null.
 */
package network.mintex.module_kyc.entity.service.response

data class UpdatedBy(
    val temp: String? = null
)
