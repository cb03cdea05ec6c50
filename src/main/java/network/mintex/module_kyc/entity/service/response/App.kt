/*
 * Holds one application record from a service response. Every property is nullable and defaults to
 * null, so an instance can be built with any subset of fields set.
 */
package network.mintex.module_kyc.entity.service.response

/**
 * The creator, deleter and last updater all use the same GetFlowsCreatedBy type.
 */
data class App(
    val appId: String? = null,
    val callbackUrl: String? = null,
    val counties: List<String>? = null,
    val createdAt: String? = null,
    val createdBy: GetFlowsCreatedBy? = null,
    val deletedAt: String? = null,
    val deletedBy: GetFlowsCreatedBy? = null,
    val email: String? = null,
    val flow: String? = null,
    val id: Int? = null,
    val logoUrl: String? = null,
    val name: String? = null,
    val partner: GetFlowsPartner? = null,
    val remarks: String? = null,
    val status: String? = null,
    val updatedAt: String? = null,
    val updatedBy: GetFlowsCreatedBy? = null
)
