/*
 * Holds partner fields as an immutable value; each defaults to null, so a partial source still
 * builds an instance.
 */
package network.mintex.module_kyc.entity.service.response

/**
 * createdBy, deletedBy and updatedBy all share the GetFlowsCreatedBy type.
 */
data class GetFlowsPartner(
    val apps: List<String>? = null,
    val createdAt: String? = null,
    val createdBy: GetFlowsCreatedBy? = null,
    val deletedBy: GetFlowsCreatedBy? = null,
    val email: String? = null,
    val id: Int? = null,
    val isEnabled: Boolean? = null,
    val isTester: Boolean? = null,
    val logoUrl: String? = null,
    val name: String? = null,
    val remarks: String? = null,
    val updatedAt: String? = null,
    val updatedBy: GetFlowsCreatedBy? = null
)
