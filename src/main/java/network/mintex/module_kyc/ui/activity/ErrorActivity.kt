/*
 * Error screen reached from a failed upload or a picture whose path cannot be resolved. Its back
 * icon closes every activity that ActivityStack tracks.
 */
package network.mintex.module_kyc.ui.activity

import app.kyc.flow.ActivityStack
import base.BaseActivity
import binding.ErrorBinding

class ErrorActivity : BaseActivity<ErrorBinding>() {

    override fun initListeners() {
        binding.ivBack.apply {
            setOnClickListener {
                isClickable = false
                // Rather than going back one step, this closes the whole tracked stack at once.
                ActivityStack.instance.finishAll()
                this.postDelayed({ isClickable = true }, 350)
            }
        }
    }

    override fun createBinding(): ErrorBinding {
        return ErrorBinding.inflate(layoutInflater)
    }
}
