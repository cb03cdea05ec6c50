package timer

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import network.mintex.module_kyc.ui.activity.SelfieCaptureActivity

class SelfieCaptureCallback(
    val activity: SelfieCaptureActivity
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // The saved URI is passed as it is. It is null when the capture was not saved to a URI.
        SelfieCaptureActivity.navigateToPreview(activity, outputFileResults.savedUri)
    }

    /**
     * Capture errors are dropped, so the activity gets no callback.
     */
    override fun onError(exception: ImageCaptureException) {}
}
