/*
 * Wraps a single optional string that stays null unless supplied.
 */
package network.mintex.module_kyc.entity.service.response

data class DeletedBy(
    val temp: String? = null
)
