/*
 * Describes a flow record with ids, a name, timestamps, nested CreatedBy, DeletedBy and UpdatedBy
 * values, and several string lists, all nullable.
 */
package network.mintex.module_kyc.entity.service.response

/**
 * Every property defaults to null, so a no-argument instance is valid.
 */
data class Flow(
    val apps: List<String>? = null,
    val createdAt: String? = null,
    val createdBy: CreatedBy? = null,
    val deletedBy: DeletedBy? = null,
    val finishScreen: List<String>? = null,
    val flowId: String? = null,
    val id: Int? = null,
    val identityDocument: List<String>? = null,
    val name: String? = null,
    val remarks: String? = null,
    val selfie: List<String>? = null,
    val updatedAt: String? = null,
    val updatedBy: UpdatedBy? = null
)
