/*
 * Holds the result of submitting a verification application: applicant details, document data,
 * selfie and video values, a status and a list of check items.
 */
package network.mintex.module_kyc.entity.service.response

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields, and callers must handle each one being absent.
 */
data class SubmitApplicationRsp(
    val appId: String? = null,
    val applicationId: String? = null,
    val birthday: String? = null,
    val checkItem: List<ApplicationCheckItem>? = null,
    val country: String? = null,
    val documentBack: String? = null,
    val documentFront: String? = null,
    val documentNumber: String? = null,
    val documentType: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val issueDate: String? = null,
    val lastName: String? = null,
    val locale: String? = null,
    val middleName: String? = null,
    val partnerId: String? = null,
    val platform: String? = null,
    val selfie: String? = null,
    val status: String? = null,
    val submittedAt: String? = null,
    val userId: String? = null,
    val validUntil: String? = null,
    val video: String? = null
)
