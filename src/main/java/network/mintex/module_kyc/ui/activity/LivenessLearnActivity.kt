/*
 * Introduces the liveness capture step. It logs the cached user info, sets the title, plays an
 * animated GIF, and fills a step-progress bar whose length and position come from SelfieFlowMode.
 * The next button opens the liveness recording screen through KycNavigation and is turned off for
 * 350 ms to absorb double taps.
 */
package network.mintex.module_kyc.ui.activity

import app.kyc.flow.SelfieFlowMode
import app.state.UserInfoCache
import base.BaseActivity
import binding.LivenessLearnBinding
import com.bumptech.glide.Glide
import kyc.flow.KycNavigation
import network.mintex.module_kyc.R
import android.util.Log

/**
 * liveness learn activity
 */
class LivenessLearnActivity : BaseActivity<LivenessLearnBinding>() {
    override fun initFragments() {
        Log.i(tag, "liveness learn initView: ${UserInfoCache.getUserInfo()}")
        super.initFragments()
        binding.tvTitle.text = getString(R.string.kyc_selfie_liveness_capture_learn_title)
        // asGif makes Glide decode the mipmap as an animated GIF into ivAnimation, and with(this)
        // ties the load to this activity's lifecycle.
        Glide.with(this).asGif().load(R.mipmap.capture_liveness).into(binding.ivAnimation)
        binding.stepProgress.setMaxProgress(SelfieFlowMode.getStepCount())//设置最大步骤
        // 当前步骤
        if (SelfieFlowMode.isExtendedFlow()) {
            binding.stepProgress.setProgress(4)
        } else {
            binding.stepProgress.setProgress(3)
        }
    }

    override fun initListeners() {
        val nextButton = binding.tvNext
        nextButton.setOnClickListener {
            nextButton.isClickable = false
            // Navigation fires at once; the 350 ms delay only stops a quick second tap from
            // opening the recording screen twice.
            KycNavigation.toLivenessRecord(this@LivenessLearnActivity)
            nextButton.postDelayed({
                nextButton.isClickable = true
            }, 350L)
        }
    }

    override fun createBinding(): LivenessLearnBinding =
        LivenessLearnBinding.inflate(layoutInflater)
}
