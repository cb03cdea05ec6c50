/*
 * Response entity for one flow. Every property is nullable with a null default, so an instance can
 * be built from any subset of fields, and list elements may also be null.
 */
package network.mintex.module_kyc.entity.service.response

data class GetFlowsRsp(
    val apps: List<App?>? = null,
    val createdAt: String? = null,
    val createdBy: GetFlowsCreatedBy? = null,
    val deletedBy: GetFlowsCreatedBy?= null,
    val finishScreen: List<String?>? = null,
    val flowId: String? = null,
    val id: Int? = null,
    val identityDocument: List<String?>? = null,
    val name: String? = null,
    val remarks: String? = null,
    val selfie: List<String?>? = null,
    val updatedAt: String? = null,
    val updatedBy: GetFlowsCreatedBy? = null
)
