/*
 * Selfie version of the capture review screen. It sets its own title, tip and progress bar. On a
 * successful upload it keeps the returned URL as the user's selfie and opens the liveness intro.
 * Clearing drops the stored selfie.
 */
package network.mintex.module_kyc.ui.activity

import app.kyc.flow.SelfieFlowMode
import kyc.flow.KycNavigation
import app.state.UserInfoCache
import network.mintex.module_kyc.R

class CaptureSelfieResultActivity : CaptureResultActivity() {
    override fun initFragments() {
        super.initFragments()
        val title = getString(R.string.kyc_verify_process_capture_selfie)
        val tip = getString(R.string.kyc_verify_process_capture_selfie_check)
        binding.subtitleText.text = tip
        binding.titleText.text = title
        binding.progressBar.setMaxProgress(SelfieFlowMode.getStepCount())
        // The selfie review is step 3 of SelfieFlowMode.getStepCount().
        binding.progressBar.setProgress(3)
    }

    override fun onCaptureSaved(url: String) {
        super.onCaptureSaved(url)
        // If userInfo is null the URL is not kept, but navigation still goes ahead.
        UserInfoCache.userInfo?.selfie = url
        KycNavigation.toLivenessLearn(this)
    }

    override fun clearCapture() {
        UserInfoCache.userInfo?.selfie = null
    }
}
