/*
 * Sends the editable fields of a UserInfo to the KYC service as an update to an existing
 * application, then maps the reply into a new UserInfo. buildUpdateRequest turns the object into
 * the request body. It converts the document type enum back to the same wire strings that the
 * response mapping reads, so PASSPORT goes out as "passport" and comes back as PASSPORT.
 * doUpdateApplication needs info.applicationId to be set and never changes the info passed in, so
 * the caller gets a separate object back.
 */
package app.kyc.usecase

import android.util.Log
import kyc.network.KycServiceProvider
import network.mintex.module_kyc.entity.export.CheckItem
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.service.request.UpdateApplicationReq
import network.mintex.module_kyc.entity.service.response.UpdateApplicationRsp
import network.mintex.module_kyc.entity.ui.data.DocumentType
import retrofit2.awaitResponse

class UpdateApplicationUseCase : ApiUseCase<UpdateApplicationRsp>() {

    /**
     * Any document type other than the four listed, including null, is sent as "id_card".
     */
    fun buildUpdateRequest(info: UserInfo) =
        UpdateApplicationReq(
            info.birthday,
            info.country,
            info.documentBack,
            info.documentFront,
            info.documentNumber,
            when (info.documentType) {
                DocumentType.PASSPORT -> "passport"
                DocumentType.ID_CARD -> "id_card"
                DocumentType.DRIVER_LICENSE -> "driving_license"
                DocumentType.RESIDENCE_PERMIT -> "residence_permit"
                else -> "id_card"
            },
            info.firstName,
            info.gender,
            info.issueDate,
            info.lastName,
            info.middleName,
            info.selfie,
            info.validUntil,
            info.video,
            info.flowId
        )

    suspend fun updateApplication(info: UserInfo): UserInfo {
        return doUpdateApplication(info)
    }

    /**
     * info.applicationId must be non-null, otherwise the !! throws before any request is made.
     */
    suspend fun doUpdateApplication(info: UserInfo): UserInfo {
        val response = KycServiceProvider.getService()
            .updateApplication(info.applicationId!!, buildUpdateRequest(info))
            .awaitResponse()
        val res = UserInfo()
        // Builds a second request object just for the log; it holds the same values as the one
        // sent, since info is not changed in between.
        Log.i("UserCase", "updateApplication req: ${buildUpdateRequest(info)}")
        Log.i("UserCase", "updateApplication rsp: $response")

        if (response.isSuccessful) {
            // A successful reply with no body or data returns res with only its default values.
            response.body()?.data?.let {

                res.apply {
                    applicationId = it.applicationId
                    appId = it.appId
                    // Null entries in the returned list are dropped before conversion, so they
                    // never reach res.checkItem.
                    it.checkItem?.filterNotNull()?.forEach {item ->
                        checkItem.add(CheckItem(item.issue, item.label, item.name, item.section, item.status, item.subSection))
                    }
                    birthday = it.birthday
                    country = it.country
                    documentBack = it.documentBack
                    documentFront = it.documentFront
                    documentNumber = it.documentNumber
                    // Unknown or null type strings map to ID_CARD, which matches the fallback in
                    // buildUpdateRequest.
                    documentType = when (it.documentType) {
                        "passport" -> DocumentType.PASSPORT
                        "id_card" -> DocumentType.ID_CARD
                        "driving_license" -> DocumentType.DRIVER_LICENSE
                        "residence_permit" -> DocumentType.RESIDENCE_PERMIT
                        else -> DocumentType.ID_CARD
                    }
                    firstName = it.firstName
                    gender = it.gender
                    issueDate = it.issueDate
                    lastName = it.lastName
                    locale = it.locale
                    middleName = it.middleName
                    partnerId = it.partnerId
                    platform = it.platform
                    selfie = it.selfie
                    status = it.status
                    submittedAt = it.submittedAt
                    userId = it.userId
                    validUntil = it.validUntil
                    video = it.video
                }
            }
        } else {
            // res is passed to disposeError and is then returned either way.
            disposeError(res, response)
        }
        return res
    }
}
