package app.kyc.usecase

import android.util.Log
import kyc.network.KycServiceProvider
import network.mintex.module_kyc.entity.export.AppInfo
import network.mintex.module_kyc.entity.service.response.GetAppInformationRsp
import retrofit2.awaitResponse

/**
 * Fetches app information and returns an AppInfo holding the country list on success, or carrying
 * the error set by disposeError otherwise.
 */
class AppInfoUseCase : ApiUseCase<GetAppInformationRsp>() {
    suspend fun requestAppInformation(): AppInfo {
        val call = KycServiceProvider.getService().getAppInformation()
        val response = call.awaitResponse()
        val result = AppInfo()
        if (response.isSuccessful) {
            // A successful response with no body or data returns the blank AppInfo without error
            // details.
            response.body()?.let {
                it.data?.let { rsp ->
                    Log.i("UserCase", "requestAppInformation: $rsp")
                    // Clearing first makes lsCountry exactly the server list; null counties leaves
                    // it empty.
                    result.lsCountry.clear()
                    result.lsCountry.addAll(rsp.counties ?: listOf())
                }
            }
        } else {
            disposeError(result, response)
        }
        return result
    }
}
