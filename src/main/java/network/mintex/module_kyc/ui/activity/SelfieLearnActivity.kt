/*
 * Shows the selfie instruction screen, an animated GIF, at step 3 of the selfie flow's progress
 * bar. Its next button opens the capture screen.
 */
package network.mintex.module_kyc.ui.activity

import android.util.Log
import base.BaseActivity
import binding.SelfieLearnBinding
import com.bumptech.glide.Glide
import app.kyc.flow.SelfieFlowMode
import kyc.flow.KycNavigation
import network.mintex.module_kyc.R

class SelfieLearnActivity : BaseActivity<SelfieLearnBinding>() {
    override fun initFragments() {
        super.initFragments()
        binding.subtitleText.text = getString(R.string.kyc_selfie_capture_learn_title)
        Glide.with(this)
            .asGif()
            .load(R.mipmap.capture_learn)
            .into(binding.gifImage)
        Log.i(tag, "initView: ${binding.titleBar.getMaxProgress()}")
        binding.titleBar.setMaxProgress(SelfieFlowMode.getStepCount())
        binding.titleBar.setProgress(3)
    }


    /**
     * The button stops taking clicks for 350 ms after a tap, so a quick double tap cannot open two
     * capture screens. The delayed re-enable is posted on the view itself.
     */
    override fun initListeners() {
        // 防止快速重复点击
        binding.tvNext.setOnClickListener { view ->
            view.isClickable = false
            KycNavigation.toSelfieCapture(this)
            view.postDelayed({
                view.isClickable = true
            }, 350L)
        }
    }

    override fun createBinding(): SelfieLearnBinding {
        return SelfieLearnBinding.inflate(layoutInflater)
    }
}
