/*
 * Builds OkHttp request bodies. Fields set through the chaining builder are serialized by Gson
 * into a UTF-8 JSON body, and files are sent as multipart/form-data.
 */
package network.api

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class SignedBodyBuilder {
    /**
     * Setting the same key again replaces the earlier value.
     */
    val fields = hashMapOf<String, Any>()

    fun setUserId(userId: Any): SignedBodyBuilder {
        fields["userId"] = userId
        return this
    }

    fun build(): RequestBody {
        return RequestBodies.toJsonBody(fields)
    }

    object RequestBodies {
        fun toJsonBody(fields: HashMap<String, Any>): RequestBody {
            var json = Gson()
            var jsonString = json.toJson(fields)

            return jsonString.toRequestBody("application/json;charset=UTF-8".toMediaType())
        }

        fun toFileBody(file: File): RequestBody {
            return file.asRequestBody("multipart/form-data".toMediaType())
        }

    }
}
