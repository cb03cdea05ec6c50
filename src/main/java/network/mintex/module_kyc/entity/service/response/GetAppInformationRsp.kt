/*
 * Holds an app's details as a response: identity, contact, logo, partner, flows, status and audit
 * fields, each nullable and defaulting to null.
 */
package network.mintex.module_kyc.entity.service.response

/**
 * Any subset of the seventeen properties may be passed, including none; data-class equality and
 * copy cover all of them.
 */
data class GetAppInformationRsp(
    val appId: String? = null,
    val callbackUrl: String? = null,
    val counties: List<String>? = null,
    val createdAt: String? = null,
    val createdBy: CreatedBy? = null,
    val deletedAt: String? = null,
    val deletedBy: DeletedBy? = null,
    val email: String? = null,
    val flows: List<Flow>? = null,
    val id: Int? = null,
    val logoUrl: String? = null,
    val name: String? = null,
    val partner: Partner? = null,
    val remarks: String? = null,
    val status: String? = null,
    val updatedAt: String? = null,
    val updatedBy: UpdatedBy? = null
)
