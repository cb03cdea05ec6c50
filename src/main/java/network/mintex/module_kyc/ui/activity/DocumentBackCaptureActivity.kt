/*
 * Capture screen for the back of a document. Its title follows the documentType cached in
 * UserInfoCache. Resetting clears only the stored back image. A saved picture's URI is passed on
 * to the back result screen.
 */
package network.mintex.module_kyc.ui.activity

import android.util.Log
import androidx.camera.core.ImageCapture
import kyc.flow.KycNavigation
import app.state.UserInfoCache
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.DocumentType

class DocumentBackCaptureActivity : DocumentCaptureActivity() {
    override fun updateTitle() {
        var title = ""

        // Only ID card and driver licence set a title. A passport, null user info or a null type
        // leave the title empty.
        when (UserInfoCache.userInfo?.documentType) {
            DocumentType.ID_CARD -> {
                title = getString(R.string.kyc_verify_process_capture_id_card_back)
            }

            DocumentType.DRIVER_LICENSE -> {
                title = getString(R.string.kyc_verify_process_capture_driver_license_back)
            }

            else -> {

            }
        }
        Log.i(
            tag,
            "back capture updateTitle: ${UserInfoCache.userInfo?.documentType} - $title"
        )
        binding.tvTitle.text = title
        // The tip is the ID card back tip for every document type.
        binding.tvTip.text = getString(R.string.kyc_verify_process_capture_id_card_back_tip)
    }

    override fun resetUserData() {
        // Only documentBack is cleared, so any front image already stored stays in place.
        UserInfoCache.userInfo?.documentBack = null

    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        super.onImageSaved(output)
        KycNavigation.toBackResult(this, output.savedUri.toString())
    }
}
