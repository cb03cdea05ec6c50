/*
 * Starts a back-side file upload through the shared connectivity and loading handling and
 * publishes the returned UploadInfo in uploadResult.
 */
package app.kyc.viewmodel

import androidx.lifecycle.MutableLiveData
import network.mintex.module_kyc.entity.export.UploadInfo
import java.io.File

class BackUploadViewModel : BaseViewModel() {
    val uploadResult = MutableLiveData<UploadInfo>()

    fun uploadFile(file: File) {
        launchIfConnected {
            UploadBackFileTask(this@BackUploadViewModel, "kyc", file).execute()
        }
    }
}
