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
     * A failed capture puts the screen back to detecting, so the next face in the area starts a
     * new countdown.
     */
    override fun onError(exception: ImageCaptureException) {
        activity.faceDetectionPaused = false
        SelfieCaptureActivity.cancelCountdown(activity)
    }
}
