/*
 * Result page for the captured back side of a document. clearCapture removes the back image URL
 * from the cached user info. onCaptureSaved stores the saved URL there and then opens the selfie
 * guide if the cached flows include a PHOTO selfie; otherwise it opens the liveness guide.
 * initFragments picks the subtitle text from the document type and shows the progress bar at step
 * 2.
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
 * 文档 反面 拍摄结果页面
 */
class CaptureDocumentBackResultActivity : CaptureResultActivity() {

    override fun clearCapture() {
        UserInfoCache.userInfo?.documentBack = null
    }

    override fun onCaptureSaved(url: String) {
        super.onCaptureSaved(url)
        UserInfoCache.userInfo?.documentBack = url

        val flowsInfo = FlowsCache.flowsInfo
        Log.i(tag, "hasSelfieCapture: $flowsInfo")
        // If FlowsCache is empty, flowsInfo is null and the user goes to the liveness guide.
        if (flowsInfo != null && FlowsInfoMapper.getSelfieTypes(flowsInfo).contains(SelfieType.PHOTO)) {
            KycNavigation.toSelfieLearn(this)
        } else {
            KycNavigation.toLivenessLearn(this)
        }
    }

    override fun initFragments() {
        super.initFragments()
        val checkText = getString(R.string.kyc_verify_process_capture_document_check)
        var documentInfo = getString(R.string.kyc_verify_process_capture_id_card_front)
        // If the user info is null or the document type is neither of these two, the subtitle
        // keeps its default text.
        when(UserInfoCache.userInfo?.documentType) {
            DocumentType.ID_CARD -> {
                documentInfo = getString(R.string.kyc_verify_process_capture_id_card_back)
            }
            DocumentType.DRIVER_LICENSE -> {
                documentInfo = getString(R.string.kyc_verify_process_capture_driver_license_back)
            }
            else -> {}
        }
        binding.titleText.text = checkText
        binding.subtitleText.text = documentInfo

        // 更新流程
        binding.progressBar.setMaxProgress(SelfieFlowMode.getStepCount())
        // The progress is fixed at 2 of the total from SelfieFlowMode.getStepCount().
        binding.progressBar.setProgress(2)
    }
}
