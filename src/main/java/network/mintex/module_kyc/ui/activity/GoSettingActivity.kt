/*
 * Shows a screen with two ways out: leave the flow, or open settings through GoSettingNavigator.
 * Both the system back gesture and the back icon call exitGoSetting, which finishes the activities
 * in ActivityStack and then this one. The settings button leaves this screen open. Each button
 * handler turns off its own button for 350 ms, so repeated taps in that window are ignored.
 */
package network.mintex.module_kyc.ui.activity

import android.os.Bundle
import androidx.activity.addCallback
import app.kyc.flow.ActivityStack
import app.kyc.flow.GoSettingNavigator
import base.BaseActivity
import binding.GoSettingBinding

class GoSettingActivity : BaseActivity<GoSettingBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback on the dispatcher replaces default back handling, so back closes the whole
        // tracked stack instead of only popping this screen.
        onBackPressedDispatcher.addCallback {
            exitGoSetting(this@GoSettingActivity)
        }
    }

    override fun initListeners() {
        val backButton = binding.ivBack
        backButton.setOnClickListener {
            // The button becomes clickable again 350 ms later through postDelayed on the same
            // view, so a second tap in that window does nothing.
            backButton.isClickable = false
            exitGoSetting(this)
            backButton.postDelayed(
                {
                    backButton.isClickable = true
                },
                350L,
            )
        }

        val settingButton = binding.tvGoSetting
        settingButton.setOnClickListener {
            settingButton.isClickable = false
            GoSettingNavigator.openSettings(this)
            settingButton.postDelayed({
                settingButton.isClickable = true
            }, 350L)
        }
    }

    override fun createBinding(): GoSettingBinding = GoSettingBinding.inflate(layoutInflater)

    companion object {
        // Kept in the companion so the back gesture and the back icon share one exit sequence.
        private fun exitGoSetting(activity: GoSettingActivity) {
            ActivityStack.instance.finishAll()
            activity.finish()
        }
    }
}
