package network.api

import android.os.Build
import androidx.annotation.RequiresApi
import app.state.SessionStore
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okio.Buffer

/**
 * Adds identity headers to every request and, for requests marked INTERNAL, an RSA signature
 * header.
 */
class SignatureInterceptor: Interceptor {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        var originalHttpUrl = originalRequest.url

        var url = originalHttpUrl.newBuilder().build()
        var requestBuilder = originalRequest.newBuilder().url(url)

        //Get URI: the request URL without the client's base URL
        var uri: String = originalHttpUrl.toString().removeRange(0, ApiClient.instance.baseUrl.length)

        //Get timestamp
        var timestamp: Long = System.currentTimeMillis() / 1000

        //Get nonce
        var nonce = SignatureUtil.generateNonce()


        //Get the body
        var requestBody: String = ""
        // The body is copied into a buffer only to compute the signature; the request still sends
        // its original body.
        val buffer = Buffer()
        originalRequest.body?.writeTo(buffer)
        requestBody = buffer.readUtf8()
        buffer.close()
        // in case of media/file upload set specific request body
        if(uri.contains("files/upload")){
            // Upload bodies are multipart rather than JSON, so a fixed JSON string stands in for
            // them when signing.
            requestBody = "{\"type\":\"kyc\"}"
        }

        //Convert the JSON to parameters
        var parameters: String = ""
        // With an empty body, parameters stays empty and the canonical request ends in "\n\n".
        if (requestBody.count() > 0) {
            val json = Gson()
            val requestJson = json.fromJson(requestBody, Map::class.java) as Map<String, Any>
            // Keys are sorted so the string is deterministic, e.g. {b=2, a=x} gives "a=x&b=2".
            val sortedDictionary = requestJson.toSortedMap()

            for (pair in sortedDictionary) {
                // Gson reads JSON numbers as Double, so 5 appears as "5.0". Values that print as
                // empty are left out.
                if (pair.value.toString().count() > 0) {
                    var separator: String = "&"

                    if (parameters.count() > 0) {
                        parameters += separator
                    }

                    parameters += "${pair.key}=${pair.value}"
                }
            }
        }

        //Add headers to the request
        requestBuilder.addHeader("x-current-timestamp", timestamp.toString())
        requestBuilder.addHeader("x-current-nonce-str", nonce)
        requestBuilder.addHeader("x-current-app-id", SessionStore.appId)
        requestBuilder.addHeader("x-current-platform", "android")
        requestBuilder.addHeader("x-current-partner-id", SessionStore.partnerId)

        // The request is signed only when the internal auth scheme is requested
        var isInternalConfig = false
        // The x-auth-schema header is copied into the rebuilt request and is still sent.
        if(originalRequest.headers.names().contains("x-auth-schema")){
            isInternalConfig = originalRequest.headers["x-auth-schema"] == "INTERNAL"
        }
        if(isInternalConfig) {
            //Build the canonical request
            var canonicalRequest: String = uri + '\n' + timestamp.toString() + '\n' + nonce + '\n' + parameters + '\n'

            //Get the signature
            var signature = SignatureUtil.sign(canonicalRequest, SessionStore.privateKey)

            //Add the sign header to the request
            requestBuilder.addHeader("authorization", "KYCV1-SHA256-RSA2048" + " " + signature)
        }

        // Any exception from the chain becomes a 504 response with an empty body, so callers get a
        // response instead of an exception.
        try {
            return chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            // Return a synthetic error response if there's a Network error
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(504) // Gateway Timeout
                .message("Network error: $e")
                .body(EMPTY_RESPONSE) // empty body
                .sentRequestAtMillis(-1L)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
        }
    }
}
