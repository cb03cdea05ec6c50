package app.kyc.usecase

import android.util.Log
import kyc.network.KycServiceProvider
import network.mintex.module_kyc.entity.export.CheckItem
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.service.response.SearchApplicationRsp
import network.mintex.module_kyc.entity.ui.data.DocumentType
import retrofit2.awaitResponse

/**
 * Looks up a user's application and maps the response into a UserInfo, converting check items into
 * CheckItem objects and the document type string into a DocumentType; a failed response instead
 * yields a blank UserInfo whose message and code come from disposeError.
 */
class SearchApplicationUseCase : ApiUseCase<SearchApplicationRsp>() {
    /**
     * Gives the same result as requestSearchApplication, which does all the work.
     */
    suspend fun requestSearchUserInfo(userId: String): UserInfo {
        return requestSearchApplication(userId)
    }

    suspend fun requestSearchApplication(userId: String): UserInfo {
        val call = KycServiceProvider.getService().searchApplications(userId)
        val response = call.awaitResponse()
        Log.i("UserCase", "searchUserInfo: $response")
        val result = UserInfo()
        if (response.isSuccessful) {
            response.body()?.let {
                it.data?.let { rsp ->
                    val userInfo = UserInfo()
                    userInfo.applicationId = rsp.applicationId
                    userInfo.appId = rsp.appId
                    // Each response item becomes one CheckItem appended in order to
                    // userInfo.checkItem; a null list adds nothing.
                    rsp.checkItem?.forEach { item ->
                        userInfo.checkItem.add(
                            CheckItem(
                                item.issue,
                                item.label,
                                item.name,
                                item.section,
                                item.status,
                                item.subSection
                            )
                        )
                    }
                    // Identity and document fields are copied unchanged, null values included,
                    // with no validation.
                    userInfo.birthday = rsp.birthday
                    userInfo.country = rsp.country
                    userInfo.documentBack = rsp.documentBack
                    userInfo.documentFront = rsp.documentFront
                    userInfo.documentNumber = rsp.documentNumber

                    // Maps the server's document type string, e.g. "driving_license" gives
                    // DRIVER_LICENSE; any other value, null included, falls back to ID_CARD.
                    when (rsp.documentType) {
                        "passport" -> userInfo.documentType = DocumentType.PASSPORT
                        "driving_license" -> userInfo.documentType = DocumentType.DRIVER_LICENSE
                        "id_card" -> userInfo.documentType = DocumentType.ID_CARD
                        "residence_permit" -> userInfo.documentType = DocumentType.RESIDENCE_PERMIT
                        else -> userInfo.documentType = DocumentType.ID_CARD
                    }


                    // The remaining fields, such as status, dates, selfie and video, are copied
                    // the same way, so userInfo mirrors the response.
                    userInfo.firstName = rsp.firstName
                    userInfo.gender = rsp.gender
                    userInfo.issueDate = rsp.issueDate
                    userInfo.lastName = rsp.lastName
                    userInfo.locale = rsp.locale
                    userInfo.middleName = rsp.middleName
                    userInfo.partnerId = rsp.partnerId
                    userInfo.platform = rsp.platform
                    userInfo.selfie = rsp.selfie
                    userInfo.status = rsp.status
                    userInfo.submittedAt = rsp.submittedAt
                    userInfo.userId = rsp.userId
                    userInfo.validUntil = rsp.validUntil
                    userInfo.video = rsp.video
                    return userInfo
                }
            }
        } else {
            disposeError(result, response)
        }
        return result
    }
}
