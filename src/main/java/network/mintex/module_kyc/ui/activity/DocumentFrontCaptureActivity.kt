/*
 * Capture screen for the front of a document. The cached documentType picks both the title and the
 * tip. Resetting clears only the stored front image. A saved picture's URI goes to the front
 * result screen.
 */
package network.mintex.module_kyc.ui.activity

import android.util.Log
import androidx.camera.core.ImageCapture
import kyc.flow.KycNavigation
import app.state.UserInfoCache
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.DocumentType

class DocumentFrontCaptureActivity : DocumentCaptureActivity() {
    override fun updateTitle() {
        var title = ""
        // The ID card front tip is the default. Only the passport branch replaces it.
        var tip = getString(R.string.kyc_verify_process_capture_id_card_front_tip)
        // For example, PASSPORT gives the passport title and the general capture tip. A null type
        // leaves an empty title with the ID card tip.
        when (UserInfoCache.userInfo?.documentType) {
            DocumentType.ID_CARD -> {
                title = getString(R.string.kyc_verify_process_capture_id_card_front)
            }

            DocumentType.DRIVER_LICENSE -> {
                title = getString(R.string.kyc_verify_process_capture_driver_license_front)
            }

            DocumentType.PASSPORT -> {
                title = getString(R.string.kyc_verify_document_passport)
                tip = getString(R.string.kyc_verify_process_capture_tip)
            }

            else -> {

            }
        }
        Log.i(
            tag,
            "front capture updateTitle: ${UserInfoCache.userInfo?.documentType} - $title"
        )

        binding.tvTitle.text = title
        binding.tvTip.text = tip
    }

    override fun resetUserData() {
        // Only documentFront is cleared, so a stored back image is kept.
        UserInfoCache.userInfo?.documentFront = null

    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        super.onImageSaved(output)
        KycNavigation.toFrontResult(this, output.savedUri.toString())
    }
}
