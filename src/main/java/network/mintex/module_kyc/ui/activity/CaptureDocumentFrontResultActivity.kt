/*
 * Result page for the captured front side of a document. clearCapture removes the front image URL
 * from the cached user info. onCaptureSaved stores the URL and then chooses the next page. For a
 * passport, it goes straight to the selfie guide or the liveness guide, using the same PHOTO check
 * as the back-side page. For every other type, it goes to the back-side capture. initFragments
 * sets the subtitle from the document type and shows the progress bar at step 2.
 */
package network.mintex.module_kyc.ui.activity

import android.util.Log
import kyc.flow.KycNavigation
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.entity.ui.data.SelfieType
import app.state.FlowsCache
import app.state.UserInfoCache
import app.kyc.flow.FlowsInfoMapper
import app.kyc.flow.SelfieFlowMode

/**
 * 文档 正面 拍摄结果页
 */
class CaptureDocumentFrontResultActivity : CaptureResultActivity() {

    override fun clearCapture() {
        UserInfoCache.userInfo?.documentFront = null
    }

    override fun onCaptureSaved(url: String) {
        super.onCaptureSaved(url)
        UserInfoCache.userInfo?.documentFront = url

        // 护照无需拍摄反面
        if (UserInfoCache.userInfo?.documentType == DocumentType.PASSPORT) {
            val flowsInfo = FlowsCache.flowsInfo
            Log.i(tag, "hasSelfieCapture: $flowsInfo")
            // The selfie guide opens only when flows are cached and include a PHOTO selfie; if
            // they are not cached, the liveness guide opens.
            if (flowsInfo != null && FlowsInfoMapper.getSelfieTypes(flowsInfo).contains(SelfieType.PHOTO)) {
                KycNavigation.toSelfieLearn(this)
            } else {
                KycNavigation.toLivenessLearn(this)
            }
        } else {
            KycNavigation.toBackCapture(this)
        }
    }

    override fun initFragments() {
        super.initFragments()
        val checkText = getString(R.string.kyc_verify_process_capture_document_check)
        var documentInfo = getString(R.string.kyc_verify_process_capture_id_card_front)
        // The else branch covers a null or unlisted type, which keeps the ID card front text.
        when(UserInfoCache.userInfo?.documentType) {
            DocumentType.ID_CARD -> {
                documentInfo = getString(R.string.kyc_verify_process_capture_id_card_front)
            }
            DocumentType.DRIVER_LICENSE -> {
                documentInfo = getString(R.string.kyc_verify_process_capture_driver_license_front)
            }
            DocumentType.PASSPORT -> {
                documentInfo = getString(R.string.kyc_verify_document_passport)
            }
            else -> {}
        }
        binding.titleText.text = checkText
        binding.subtitleText.text = documentInfo

        // 更新流程
        binding.progressBar.setMaxProgress(SelfieFlowMode.getStepCount())
        // The front and back pages both show step 2, so capturing the back does not move the bar
        // forward.
        binding.progressBar.setProgress(2)
    }
}
