/*
 * Shows the result screen of a KYC verification: the status arrives in the intent extra
 * key_kyc_status, and it chooses the banner, the status tip, the action button and the icons of
 * the document, selfie and personal-details rows. The status field is read in initViews and then
 * drives applyThemeFromCache, refreshPageTheme and the OK-button handler, so initViews must run
 * before them or they see the PENDING default. The cached page_theme state supplies the link
 * colour and the contact link. The back press, the close icon and the OK button each end in
 * ActivityStack.instance.finishAll.
 */
package network.mintex.module_kyc.ui.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import state.AppContainer
import app.kyc.flow.ActivityStack
import app.kyc.flow.DimenUtil
import app.kyc.flow.gone
import app.kyc.flow.visible
import app.ui.widget.ActionLinkMovementMethod
import base.BaseActivity
import binding.ActivityVerifyStatusBinding
import kyc.flow.KycNavigation
import kyc.flow.KycPageStyle
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.VerifyStatus
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle

class VerifyStatusActivity : BaseActivity<ActivityVerifyStatusBinding>() {

    /**
     * Stays PENDING until initViews replaces it with the value passed in the intent.
     */
    private var status = VerifyStatus.PENDING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press is taken over so that it calls ActivityStack.instance.finishAll instead of
        // the default back behaviour.
        onBackPressedDispatcher.addCallback {
            ActivityStack.instance.finishAll()
        }
    }

    override fun createBinding(): ActivityVerifyStatusBinding {
        return ActivityVerifyStatusBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The intent must carry a VerifyStatus under key_kyc_status; without it, the cast to the
        // non-null type throws.
        status = intent?.getSerializableExtra("key_kyc_status") as VerifyStatus
        Log.i(tag, "initData: $status")
    }

    override fun applyThemeFromCache() {
        super.applyThemeFromCache()
        // Fallback link colour and link, kept when no page_theme state is cached.
        var color = "#39DC97"
        var link = "https://www.google.com"
        AppContainer.getInstance().getState<Any?>("page_theme").value?.let {
            // Worked example: a mainColor of 0xFF39DC97 gives the hex string ff39dc97, and
            // characters 2 to 8 of it give #39dc97.
            val params = it as PressLogicKycGlobalPageParams
            // Drop the alpha byte to get an #RRGGBB colour
            color = "#" + Integer.toHexString(params.mainColor)
                .subSequence(2, 8)
            link = params.textParams.tipLinkParams.link
        }
        // The tip is built as HTML: the question text, then an underlined anchor in the theme
        // colour that points at link.
        binding.tvTip.text = HtmlCompat.fromHtml(
            getString(R.string.question) +
                    " <span style=\"color:$color;\"><u><a href=$link>${getString(R.string.contact_us)}</a></u></span>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Taps on the anchor run this lambda, which opens the same link through
        // KycNavigation.toWebview.
        binding.tvTip.movementMethod = ActionLinkMovementMethod {
            KycNavigation.toWebview(this, link)
        }

        // Only REJECTED gets the linked rejection text here. refreshPageTheme sets no tvStatusTip
        // text for REJECTED, so this is the text it shows, while RESUBMISSION_REQUESTED and
        // APPROVED get plain text there.
        if (status == VerifyStatus.REJECTED) {
            binding.tvStatusTip.text = HtmlCompat.fromHtml(
                getString(R.string.kyc_verify_status_reject_final_tip_1) +
                        " <span style=\"color:$color;\"><u><a href=$link>${getString(R.string.kyc_verify_status_reject_final_tip_link_address)}</a></u></span>" +
                        " ${getString(R.string.kyc_verify_status_reject_final_tip_2)}",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.tvStatusTip.movementMethod = ActionLinkMovementMethod {
                KycNavigation.toWebview(this, link)
            }
        }
    }

    override fun refreshPageTheme() {
        super.refreshPageTheme()
        // The under-review drawables are the defaults, so a status that the when below does not
        // match keeps them.
        var indexBackground = ContextCompat.getDrawable(this, R.mipmap.verify_status_under_review)
        var documentIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_document_id_card_under_review)
        var selfieIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_selfie_under_review)
        var personalDetailsIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_full_legal_name_under_review)

        when (status) {
            VerifyStatus.PROCESSING,
            VerifyStatus.REQUIRE_ACTION,
            VerifyStatus.PENDING -> {
                // The light and dark branches differ only in banner background and drawables; the
                // text colour and label are the same.
                if (KycPageStyle.pageStyle == VerifyBlocStyle.LIGHT) {
                    showStatusBanner(
                        Color.parseColor("#FFF0D8"),
                        Color.parseColor("#D38A13"),
                        getString(R.string.kyc_verify_status_under_review)
                    )
                    indexBackground = ContextCompat.getDrawable(this, R.mipmap.verify_status_under_review_light)
                    documentIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_document_id_card_under_review_light)
                    selfieIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_selfie_under_review_light)
                    personalDetailsIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_full_legal_name_under_review_light)
                } else {
                    showStatusBanner(
                        Color.parseColor("#E2FFF3"),
                        Color.parseColor("#D38A13"),
                        getString(R.string.kyc_verify_status_under_review)
                    )
                    indexBackground = ContextCompat.getDrawable(this, R.mipmap.verify_status_under_review)
                    documentIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_document_id_card_under_review)
                    selfieIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_selfie_under_review)
                    personalDetailsIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_full_legal_name_under_review)
                }
            }

            VerifyStatus.REJECTED,
            VerifyStatus.RESUBMISSION_REQUESTED -> {
                showStatusBanner(
                    Color.parseColor("#FFECEC"),
                    Color.parseColor("#EA5E61"),
                    getString(R.string.kyc_verify_status_rejected)
                )
                // Both rejection states show the status tip; they differ in whether the screen
                // offers a way to act.
                binding.tvStatusTip.visible()
                if (status == VerifyStatus.REJECTED) {
                    // A final rejection hides the OK button, the contact tip and ivLight, which
                    // leaves the close icon and back press as the ways out.
                    binding.tvOk.gone()
                    binding.tvTip.gone()
                    binding.ivLight.gone()
                } else if (status == VerifyStatus.RESUBMISSION_REQUESTED) {
                    binding.tvStatusTip.text = getString(R.string.kyc_verify_status_reject_resubmission_tip)
                    binding.tvOk.visible()
                    binding.tvTip.visible()
                    binding.ivLight.visible()
                    // The OK button is relabelled, and its click handler sends this status back to
                    // the verify-info step.
                    binding.tvOk.text = getString(R.string.kyc_verify_status_submit_again)
                }
                indexBackground = ContextCompat.getDrawable(this, R.mipmap.verify_status_rejected)
                documentIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_document_id_card_reject)
                selfieIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_selfie_reject)
                personalDetailsIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_full_legal_name_reject)
            }

            VerifyStatus.APPROVED -> {
                showStatusBanner(
                    Color.parseColor("#E2FFF3"),
                    Color.parseColor("#37BE85"),
                    getString(R.string.kyc_verify_status_approved)
                )
                // Approved hides the same controls as REJECTED and shows a plain approved tip.
                binding.tvStatusTip.text = getString(R.string.kyc_verify_status_approved_tip)
                binding.tvOk.gone()
                binding.tvTip.gone()
                binding.ivLight.gone()
                indexBackground = ContextCompat.getDrawable(this, R.mipmap.verify_status_approved)
                documentIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_document_id_card)
                selfieIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_selfie)
                personalDetailsIcon = ContextCompat.getDrawable(this, R.mipmap.kyc_verify_full_legal_name)
            }

            else -> {}
        }

        // indexBackground is the index background for all three rows. A null drawable is skipped, so that
        // view keeps whatever it showed before.
        if (indexBackground != null) {
            binding.viiDocument.setIndexBackground(indexBackground)
            binding.viiSelfie.setIndexBackground(indexBackground)
            binding.viiPersonal.setIndexBackground(indexBackground)
        }
        if (documentIcon != null) {
            binding.viiDocument.setIcon(documentIcon)
        }
        if (selfieIcon != null) {
            binding.viiSelfie.setIcon(selfieIcon)
        }
        if (personalDetailsIcon != null) {
            binding.viiPersonal.setIcon(personalDetailsIcon)
        }
    }

    override fun initListeners() {
        binding.tvOk.setOnClickListener {
            // Clicks are blocked for 350 ms after a tap, so a quick double tap cannot run the
            // navigation twice.
            binding.tvOk.isClickable = false
            when (status) {
                VerifyStatus.RESUBMISSION_REQUESTED -> {
                    // Resubmission opens the verify-info page first and then calls finishAll;
                    // every other status only calls finishAll.
                    KycNavigation.toVerifyInfo(this)
                    ActivityStack.instance.finishAll()
                }
                else -> {
                    ActivityStack.instance.finishAll()
                }
            }
            binding.tvOk.postDelayed({
                binding.tvOk.isClickable = true
            }, 350L)
        }
        binding.ivClose.setOnClickListener {
            // Same 350 ms tap guard as the OK button.
            binding.ivClose.isClickable = false
            ActivityStack.instance.finishAll()
            binding.ivClose.postDelayed({
                binding.ivClose.isClickable = true
            }, 350L)
        }
    }

    /**
     * Styles tvStatus as a banner: it sets the text colour, a new rounded rectangle background
     * with 8 dp corners filled with bgColor, and the label text.
     */
    fun showStatusBanner(bgColor: Int, textColor: Int, tipText: String) {
        binding.tvStatus.setTextColor(textColor)
        binding.tvStatus.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DimenUtil.dp(8)
            setColor(bgColor)
        }
        binding.tvStatus.text = tipText
    }
}
