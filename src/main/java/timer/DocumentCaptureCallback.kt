/*
 * Passes CameraX save results to DocumentCaptureActivity. A success goes to its onImageSaved, and
 * a failure is only logged.
 */
package timer

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import network.mintex.module_kyc.ui.activity.DocumentCaptureActivity

class DocumentCaptureCallback(
    val activity: DocumentCaptureActivity
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
        // The activity is not told that the capture failed.
        Log.e(activity.tag, "Photo capture failed: ${exc.message}", exc)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        activity.onImageSaved(output)
    }
}
