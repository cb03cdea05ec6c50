/*
 * Lets the user choose ID card, passport or driver's license. Each choice stores the type on the
 * cached user info and opens front-side capture. initFragments hides any option absent from the
 * cached identity-document list and sets progress to step 2. onResume clears the stored type, so
 * returning from capture starts without a selection until another tap sets it. The tip text's link
 * opens in an in-app webview.
 */
package network.mintex.module_kyc.ui.activity

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import app.kyc.flow.SelfieFlowMode
import app.kyc.flow.hide
import app.state.FlowsCache
import app.state.UserInfoCache
import state.AppContainer
import app.ui.widget.ActionLinkMovementMethod
import base.BaseActivity
import binding.VerifyDocumentBinding
import kyc.flow.KycNavigation
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams

class VerifyDocumentActivity : BaseActivity<VerifyDocumentBinding>() {
    override fun initListeners() {
        binding.layoutIdCard.setOnClickListener {
            // Turning clicks off for 350 ms keeps a double tap from opening capture twice. The
            // same guard is used on all three rows.
            it.isClickable = false
            selectDocumentType(DocumentType.ID_CARD)
            KycNavigation.toFrontCapture(this)
            it.postDelayed({ it.isClickable = true }, 350)
        }
        binding.layoutPassport.setOnClickListener {
            it.isClickable = false
            selectDocumentType(DocumentType.PASSPORT)
            KycNavigation.toFrontCapture(this)
            it.postDelayed({ it.isClickable = true }, 350)
        }
        binding.layoutDriverLicense.setOnClickListener {
            it.isClickable = false
            selectDocumentType(DocumentType.DRIVER_LICENSE)
            KycNavigation.toFrontCapture(this)
            it.postDelayed({ it.isClickable = true }, 350)
        }
    }

    override fun initFragments() {
        super.initFragments()

        val docTypes = FlowsCache.getIdentityDocuments()
        docTypes?.let {
            // A null or empty document list leaves all three options visible.
            if (it.size > 0) {
                if (!docTypes.contains(DocumentType.ID_CARD)) {
                    binding.layoutIdCard.hide()
                }
                if (!docTypes.contains(DocumentType.PASSPORT)) {
                    binding.layoutPassport.hide()
                }
                if (!docTypes.contains(DocumentType.DRIVER_LICENSE)) {
                    binding.layoutDriverLicense.hide()
                }
            }
        }

        // The maximum comes from SelfieFlowMode, and this screen is step 2 of it.
        binding.titleBar.setMaxProgress(SelfieFlowMode.getStepCount())
        binding.titleBar.setProgress(2)
    }

    override fun applyThemeFromCache() {
        super.applyThemeFromCache()

        val styleLiveData: LiveData<PressLogicKycGlobalPageParams> =
            AppContainer.getInstance().getState<PressLogicKycGlobalPageParams>("page_theme")
        val pageStyle = styleLiveData.value
        // Default theme color and link.
        var mainColorHex = "#39DC97"
        var contactUsLink = "https://www.google.com"
        if (pageStyle != null) {
            val mainColorHexCode = Integer.toHexString(pageStyle.mainColor)
            // Drops the alpha byte of the ARGB color: 0xFF112233 gives "ff112233", then "#112233".
            mainColorHex = "#" + mainColorHexCode.subSequence(2, 8)
            val tipLinkParams = pageStyle.textParams.tipLinkParams
            contactUsLink = tipLinkParams.link
        }

        val notFindTip = getString(R.string.can_not_find_your_document)
        // A tap on the link goes to this lambda, which opens contactUsLink through
        // KycNavigation.toWebview.
        binding.tipText.movementMethod = ActionLinkMovementMethod {
            KycNavigation.toWebview(this@VerifyDocumentActivity, contactUsLink)
        }
        val html =
            "$notFindTip <span style=\"color:$mainColorHex;\"><u><a href=$contactUsLink>Contact us</a></u></span>"
        binding.tipText.text =
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun createBinding(): VerifyDocumentBinding {
        return VerifyDocumentBinding.inflate(layoutInflater)
    }

    /**
     * Without cached user info nothing is stored, yet the caller still navigates to capture.
     */
    private fun selectDocumentType(documentType: DocumentType) {
        UserInfoCache.userInfo?.let {
            it.documentType = documentType
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on first show and on every return from capture, so the previous document
        // choice is always cleared.
        UserInfoCache.userInfo?.let {
            it.documentType = null
        }
    }
}
