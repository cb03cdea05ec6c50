package app.kyc.usecase

import android.util.Log
import kyc.network.KycServiceProvider
import network.api.SignedBodyBuilder
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.service.response.CreateApplicationRsp
import retrofit2.awaitResponse

/**
 * Creates an application by posting a signed body built from the user id, then copies the returned
 * application, app and user ids into a UserInfo, or on failure fills its error fields through
 * disposeError.
 */
class CreateApplicationUseCase : ApiUseCase<CreateApplicationRsp>() {
    suspend fun requestCreateApp(userId: String): UserInfo {
        val call = KycServiceProvider.getService().createApplication(
            SignedBodyBuilder().setUserId(userId).build()
        )
        val response = call.awaitResponse()
        // The error body is left unread here: disposeError reads it, and it can be read only once.
        Log.i("UserCase", "create application: $response")
        val result = UserInfo()
        // If the body or its data is null on success, the returned UserInfo keeps its defaults and
        // no error is recorded.
        if (response.isSuccessful) {
            response.body()?.let {
                it.data?.let { rsp ->
                    result.applicationId = rsp.applicationId
                    result.appId = rsp.appId
                    result.userId = rsp.userId
                }
            }
        } else {
            disposeError(result, response)
        }
        return result
    }
}
