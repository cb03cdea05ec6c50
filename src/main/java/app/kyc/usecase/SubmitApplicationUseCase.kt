/*
 * Sends a submit request for one application id through the KYC service and turns the reply into a
 * UserInfo. The public entry point hands off to doSubmitApplication, which suspends on the
 * Retrofit call. On success it copies the response data field by field into a fresh UserInfo;
 * otherwise it passes that object and the response to disposeError. A UserInfo comes back on every
 * path, so callers must read its fields rather than check for null to tell the outcomes apart.
 */
package app.kyc.usecase

import android.util.Log
import kyc.network.KycServiceProvider
import network.mintex.module_kyc.entity.export.CheckItem
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.service.response.SubmitApplicationRsp
import network.mintex.module_kyc.entity.ui.data.DocumentType
import retrofit2.awaitResponse

class SubmitApplicationUseCase : ApiUseCase<SubmitApplicationRsp>() {

    /**
     * Declared nullable, but it only forwards the non-null result of doSubmitApplication.
     */
    suspend fun submitApplication(applicationId: String): UserInfo? {
        return doSubmitApplication(applicationId)
    }

    suspend fun doSubmitApplication(applicationId: String): UserInfo {
        val response =
            KycServiceProvider.getService().submitApplication(applicationId).awaitResponse()
        val info = UserInfo()
        Log.i("UserCase", "submitApplication rsp: $response")

        if (response.isSuccessful) {
            // A successful reply with a missing body or data leaves info with its defaults, and it
            // is returned as is.
            response.body()?.data?.let {

                info.apply {
                    this.applicationId = it.applicationId
                    appId = it.appId
                    it.checkItem?.forEach { item ->
                        this.checkItem.add(CheckItem(item.issue, item.label, item.name, item.section, item.status, item.subSection))
                    }
                    birthday = it.birthday
                    country = it.country
                    documentBack = it.documentBack
                    documentFront = it.documentFront
                    documentNumber = it.documentNumber
                    // Any unrecognised or null type string falls back to ID_CARD, so "visa"
                    // becomes DocumentType.ID_CARD.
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
            // The same info object goes to disposeError and is still returned.
            disposeError(info, response)
        }
        return info
    }
}
