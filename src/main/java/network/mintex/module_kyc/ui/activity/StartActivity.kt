/*
 * Starts the KYC flow for a user id passed in the launching intent. The view model is asked to
 * load that user's info, its loading flag drives the progress indicator, and the returned result
 * decides which KYC screen opens. The activity only routes the user and closes once the result is
 * handled, whether it navigated or showed an error.
 */
package network.mintex.module_kyc.ui.activity

import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import base.BaseActivity
import binding.StartBinding
import kyc.flow.KycNavigation
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.ui.data.FinishScreenType
import network.mintex.module_kyc.entity.ui.data.VerifyStatus
import app.state.FlowsCache
import app.kyc.viewmodel.KycStartViewModel

/**
 * Kyc Starter Activity.
 * Fetches the current user info, then opens the screen that matches the verification status.
 * On failure the error message is shown and the page closes.
 */
class StartActivity : BaseActivity<StartBinding>() {

    private val viewModel by viewModels<KycStartViewModel>()
    /**
     * Filled from the "key_user_id" extra in initViews. When that extra is null, refreshPageTheme
     * never calls startKyc, so this activity makes no request.
     */
    private var userId: String? = ""

    /**
     * The KYC request starts here, so each call asks for the user info again with the stored id.
     */
    override fun refreshPageTheme() {
        userId?.let {
            viewModel.startKyc(it)
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.loading.observe(this, ::setLoadingVisible)
        // Each emitted result goes to handleUserInfo, which always ends by finishing this
        // activity.
        viewModel.userInfoResult.observe(this, ::handleUserInfo)
    }

    override fun initViews() {
        userId = intent?.getStringExtra("key_user_id")
    }

    private fun handleUserInfo(info: UserInfo) {
        Log.i(tag, "initObserver: ${info.code} - ${info.message}")
        if (!info.isSuccess) {
            Toast.makeText(this@StartActivity, info.message, Toast.LENGTH_LONG).show()
        } else {
            // A null or empty status means no verification has started, so the info form opens.
            // The ifEmpty below turns "" into null, so an empty status never navigates a second
            // time.
            if (info.status.isNullOrEmpty()) {
                KycNavigation.toVerifyInfo(this)
            }

            info.status?.ifEmpty { null }?.let { status ->
                // The last status whose value matches wins
                var verifyStatus: VerifyStatus? = null
                for (item in VerifyStatus.values()) {
                    if (item.value == status) {
                        verifyStatus = item
                    }
                }
                Log.i(tag, "initObserver: $verifyStatus")
                // A status value that matches no entry leaves verifyStatus null and falls to the
                // else branch, which opens the info form just as the empty case does.
                when (verifyStatus) {

                    VerifyStatus.REJECTED -> {
                        KycNavigation.toStatusRejected(this)
                    }

                    VerifyStatus.APPROVED -> {
                        val finishScreens: ArrayList<FinishScreenType>? =
                            FlowsCache.getFinishScreens()
                        // The approved screen opens only when the cached flow lists it among its
                        // finish screens. Otherwise the user sees a message and the page closes.
                        if (!finishScreens?.contains(FinishScreenType.APPROVED)!!) {
                            Toast.makeText(
                                this,
                                "Approved Status, Flow doesn't contain approved screen.",
                                Toast.LENGTH_LONG
                            ).show()
                            finish()
                        } else {
                            KycNavigation.toStatusApproved(this)
                        }
                    }

                    // These three statuses share the same waiting screen.
                    VerifyStatus.PROCESSING,
                    VerifyStatus.REQUIRE_ACTION,
                    VerifyStatus.PENDING -> {
                        KycNavigation.toStatusProcessing(this)
                    }

                    VerifyStatus.RESUBMISSION_REQUESTED -> {
                        KycNavigation.toStatusResubmission(this)
                    }

                    else -> {
                        KycNavigation.toVerifyInfo(this)
                    }
                }
            }
        }

        // Reached on every path, so the starter is closed once a result has been handled.
        finish()
    }

    override fun createBinding(): StartBinding {
        return StartBinding.inflate(layoutInflater)
    }
}
