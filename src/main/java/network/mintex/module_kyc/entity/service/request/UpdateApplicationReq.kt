/*
 * Immutable set of optional applicant fields with every parameter defaulting to null, so a caller
 * names only the values it sets. The data class supplies equals, hashCode and copy.
 */
package network.mintex.module_kyc.entity.service.request

data class UpdateApplicationReq(

    val birthday: String? = null,

    val country: String? = null,

    val documentBack: String? = null,

    val documentFront: String? = null,

    val documentNumber: String? = null,

    val documentType: String? = null,

    val firstName: String? = null,

    val gender: String? = null,

    val issueDate: String? = null,

    val lastName: String? = null,

    val middleName: String? = null,

    val selfie: String? = null,

    val validUntil: String? = null,

    val video: String? = null,
  val flowId: String? = null
)
