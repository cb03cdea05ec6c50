package app.kyc.usecase

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import network.mintex.module_kyc.entity.export.BaseInfo
import network.mintex.module_kyc.entity.service.response.RawErrorRsp
import retrofit2.Response

open class ApiUseCase<T> {
    protected val dispatcherDefault = Dispatchers.Default

    /**
     * Helper to handle error response
     */
    fun disposeError(baseExport: BaseInfo, response: Response<*>) {
        // The error body can be read only once, so it is kept in a local.
        val errMeg = response.errorBody()?.string()
        // Without a body, the HTTP status message and code are used.
        if (errMeg == null) {
            baseExport.message = response.message()
            baseExport.code = response.code()
        } else if (errMeg.startsWith("{") && errMeg.endsWith("}")) {
            try {
                val errorMsg = Gson().fromJson(errMeg, RawErrorRsp::class.java)
                errorMsg?.let {
                    // Missing fields in the parsed body fall back to "Unknown reason" and 90005.
                    baseExport.message = it.message ?: "Unknown reason"
                    baseExport.code = it.code ?: 90005
                } ?: run {
                    baseExport.message = "Unknown reason"
                    baseExport.code = 90005
                }
            } catch (e: JsonParseException) {
                Log.i("UserCase", "disposeError: $e")
                baseExport.message = "Unknown reason"
                baseExport.code = 90005
            }
        } else {
            // the error body is plain text, not JSON
            baseExport.message = "response error"
            baseExport.code = 90005
        }
    }
}
