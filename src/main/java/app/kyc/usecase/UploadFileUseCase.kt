/*
 * Uploads one file with a type label as a two-part multipart request. It returns an UploadInfo
 * holding the URL from the reply, or the same object after disposeError on failure.
 */
package app.kyc.usecase

import android.util.Log
import kyc.network.KycServiceProvider
import network.api.SignedBodyBuilder
import network.mintex.module_kyc.entity.export.UploadInfo
import network.mintex.module_kyc.entity.service.response.UploadFileRsp
import okhttp3.MultipartBody
import retrofit2.awaitResponse
import java.io.File

class UploadFileUseCase : ApiUseCase<UploadFileRsp>() {

    suspend fun uploadFile(type: String, file: File): UploadInfo {
        return doUploadFile(type, file)
    }

    suspend fun doUploadFile(type: String, file: File): UploadInfo {
        // The form fields are named "type" and "file", and the file part also carries the file's
        // own name.
        val typeBody = MultipartBody.Part.createFormData("type", type)
        val fileBody = MultipartBody.Part.createFormData(
            "file", file.name, SignedBodyBuilder.RequestBodies.toFileBody(file)
        )

        val uploadInfo = UploadInfo()
        val response = KycServiceProvider.getService().uploadFile(typeBody, fileBody).awaitResponse()
        Log.i("UserCase", "upload: $response")
        if (response.isSuccessful) {
            val uploadData = response.body()?.data
            // If data or url is null, calling toString on the null gives the text "null" rather
            // than an empty value.
            uploadInfo.url = uploadData?.url.toString()
        } else {
            // uploadInfo is passed to disposeError and is returned either way.
            disposeError(uploadInfo, response)
        }
        return uploadInfo
    }
}
