/*
 * Uploads the file with the given type through UploadFileUseCase and assigns the result to the
 * back view model's uploadResult.
 */
package app.kyc.viewmodel

import app.kyc.usecase.UploadFileUseCase
import java.io.File

class UploadBackFileTask(
    private val viewModel: BackUploadViewModel,
    private val type: String,
    private val file: File,
) {
    suspend fun execute() {
        viewModel.uploadResult.value = UploadFileUseCase().uploadFile(type, file)
    }
}
