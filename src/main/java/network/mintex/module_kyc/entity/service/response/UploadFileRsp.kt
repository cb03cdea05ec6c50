/*
 * Holds one optional url string, which is null when not given.
 */
package network.mintex.module_kyc.entity.service.response

data class UploadFileRsp(
    val url: String? = null
)
