/*
 * Holds one partner record from a service response, and every field defaults to null.
 */
package network.mintex.module_kyc.entity.service.response

/**
 * Audit fields point to the CreatedBy, DeletedBy and UpdatedBy types, while the timestamps stay as
 * raw strings and are never parsed.
 */
data class Partner(
    val apps: List<String>? = null,
    val createdAt: String? = null,
    val createdBy: CreatedBy? = null,
    val deletedBy: DeletedBy? = null,
    val email: String? = null,
    val id: Int? = null,
    val isEnabled: Boolean? = null,
    val isTester: Boolean? = null,
    val logoUrl: String? = null,
    val name: String? = null,
    val remarks: String? = null,
    val updatedAt: String? = null,
    val updatedBy: UpdatedBy? = null
)
