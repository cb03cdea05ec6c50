/*
 * Base class for service use cases: subclasses await a Retrofit call and, on an unsuccessful
 * response, hand it to disposeError, which fills the shared BaseInfo message and code from the
 * error body or, if there is none, from the HTTP status.
 */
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
    fun disposeError(info: BaseInfo, response: Response<*>) {
        // string() consumes the body, so it is read once here and the same text is used by every
        // branch below.
        val errorBody = response.errorBody()?.string()
        if (errorBody == null) {
            info.message = response.message()
            info.code = response.code()
        } else if (errorBody.startsWith("{") && errorBody.endsWith("}")) {
            try {
                val errorRsp = Gson().fromJson(errorBody, RawErrorRsp::class.java)
                errorRsp?.let {
                    info.message = it.message ?: "Unknown reason"
                    info.code = it.code ?: 90005
                } ?: run {
                    info.message = "Unknown reason"
                    info.code = 90005
                }
            } catch (e: JsonParseException) {
                Log.i("UserCase", "disposeError: $e")
                info.message = "Unknown reason"
                info.code = 90005
            }
        } else {
            // the error body is plain text, not JSON
            info.message = "response error"
            info.code = 90005
        }
    }
}
