/*
 * Shows the KYC verification info screen: a terms notice whose link colour and target come from a
 * shared page theme, and a Next button. Next either starts a new application or goes straight to
 * country selection. When an application must be created, the view model's userInfoLive result
 * drives the next step: it navigates on success or shows a toast with the message on failure. Its
 * loading flag shows or hides the loading indicator.
 */
package network.mintex.module_kyc.ui.activity

import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import app.kyc.viewmodel.KycViewModel
import state.AppContainer
import app.state.UserInfoCache
import app.ui.widget.ActionLinkMovementMethod
import base.BaseActivity
import binding.VerifyInfoBinding
import kyc.flow.KycNavigation
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams

class VerifyInfoActivity : BaseActivity<VerifyInfoBinding>() {

    private val viewModel: KycViewModel by viewModels()

    override fun createBinding(): VerifyInfoBinding {
        return VerifyInfoBinding.inflate(layoutInflater)
    }

    override fun applyThemeFromCache() {
        super.applyThemeFromCache()


//        设置协议
        var mainColor = "#39DC97"
        var link = "https://www.google.com"
        val pageParams =
            AppContainer.getInstance().getState<Any?>("page_theme").value
        if (pageParams != null) {
            pageParams as PressLogicKycGlobalPageParams
            // Drops the alpha byte of the ARGB int. For example, 0xFF112233 gives "ff112233",
            // characters 2 to 8 give "112233", and the colour becomes "#112233".
            mainColor =
                "#" + Integer.toHexString(pageParams.mainColor)
                    .subSequence(2, 8)
            link = pageParams.textParams.tipLinkParams.link
        }
        // Link taps are handled by opening the link with KycNavigation.toWebview.
        binding.tipText.movementMethod = ActionLinkMovementMethod(clicked = {
            KycNavigation.toWebview(this, link)
        })
        binding.tipText.text = HtmlCompat.fromHtml(
            "By tapping \"Next\", you accept our <span style=\"color:$mainColor;\"><u><a href=$link>Terms & Conditions</a></u></span> and agree to our processing of your personal data.",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }


    override fun initListeners() {
        binding.nextText.setOnClickListener {
            // The button is made unclickable for 350 ms so a quick double tap cannot fire twice.
            binding.nextText.isClickable = false
            val cache = UserInfoCache.userInfo
            cache?.let {
                // With no application yet, one is created and navigation waits for userInfoLive.
                // If userInfo is null, the tap does nothing.
                if (cache.applicationId.isNullOrEmpty()) {
                    viewModel.createApplication(cache.userId!!)
                } else {
                    KycNavigation.toCountrySelect(this)
                }
            }
            binding.nextText.postDelayed({
                binding.nextText.isClickable = true
            }, 350)
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        // Receives the createApplication result triggered from the Next button.
        viewModel.userInfoLive.observe(this) { userinfo ->
            if (userinfo.isSuccess) {
                KycNavigation.toCountrySelect(this)
            } else {
                Toast.makeText(this, userinfo.message, Toast.LENGTH_LONG).show()
            }
        }

        viewModel.loading.observe(this) {
            setLoadingVisible(it)
        }
    }


}
