/*
 * Shows the KYC process intro screen.
 */
package network.mintex.module_kyc.ui.activity

import base.BaseActivity
import binding.KycProcessBinding

class KycProcessActivity : BaseActivity<KycProcessBinding>() {
    override fun initListeners() {
        // When tapped, the start button turns itself off and is made clickable again 350 ms later
        // through a delayed post on the same view.
        val startButton = binding.tvStartNow
        startButton.setOnClickListener {
            // only the click debounce is applied here
            startButton.isClickable = false
            startButton.postDelayed({
                startButton.isClickable = true
            }, 350L)
        }
    }

    override fun createBinding(): KycProcessBinding =
        KycProcessBinding.inflate(layoutInflater)
}
