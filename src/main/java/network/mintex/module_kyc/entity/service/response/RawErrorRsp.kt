/*
 * Models the body of an error response that Gson maps.
 */
package network.mintex.module_kyc.entity.service.response

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys match the property names, and each field defaults to null.
 */
data class RawErrorRsp(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("data") val data: Data? = null,
    @SerializedName("message") val message: String? = null
)
