/*
 * Opens each screen of the verification flow from a calling activity by building an explicit
 * Intent for one target activity and starting it. Data moves only through Intent extras: a picture
 * path under "key_picture_uri", a status under "key_kyc_status", a URL under "key_web_url" and a
 * country list under "key_country_data". The parameter type of each launcher limits which screen
 * may open the next one; for example, toFrontCapture accepts only a VerifyDocumentActivity. The
 * object holds no state.
 */
package kyc.flow

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import base.BaseActivity
import network.mintex.module_kyc.entity.ui.data.VerifyStatus
import network.mintex.module_kyc.ui.activity.CaptureDocumentBackResultActivity
import network.mintex.module_kyc.ui.activity.CaptureDocumentFrontResultActivity
import network.mintex.module_kyc.ui.activity.CaptureResultActivity
import network.mintex.module_kyc.ui.activity.CaptureSelfieResultActivity
import network.mintex.module_kyc.ui.activity.DocumentBackCaptureActivity
import network.mintex.module_kyc.ui.activity.DocumentCaptureActivity
import network.mintex.module_kyc.ui.activity.DocumentFrontCaptureActivity
import network.mintex.module_kyc.ui.activity.LivenessLearnActivity
import network.mintex.module_kyc.ui.activity.LivenessRecordActivity
import network.mintex.module_kyc.ui.activity.PersonalDetailActivity
import network.mintex.module_kyc.ui.activity.SelfieCaptureActivity
import network.mintex.module_kyc.ui.activity.SelfieLearnActivity
import network.mintex.module_kyc.ui.activity.VerifyCountryListActivity
import network.mintex.module_kyc.ui.activity.VerifyCountrySelectActivity
import network.mintex.module_kyc.ui.activity.VerifyDocumentActivity
import network.mintex.module_kyc.ui.activity.VerifyInfoActivity
import network.mintex.module_kyc.ui.activity.VerifyStatusActivity
import network.mintex.module_kyc.ui.activity.WebviewActivity

object KycNavigation {
    fun toVerifyInfo(activity: AppCompatActivity) = activity.startActivity(
        Intent(
            activity,
            VerifyInfoActivity::class.java
        )
    )

    fun toCountrySelect(activity: AppCompatActivity) = activity.startActivity(
        Intent(
            activity,
            VerifyCountrySelectActivity::class.java
        )
    )

    /**
     * This is the only launcher that goes through an ActivityResultLauncher, so the caller gets
     * the chosen result back through that launcher's callback instead of a plain start.
     */
    fun toCountryList(
        activity: VerifyCountrySelectActivity,
        countries: ArrayList<*>,
        launcher: ActivityResultLauncher<Intent>
    ) = Intent(
        activity,
        VerifyCountryListActivity::class.java
    ).also {
        // The list goes in through the Serializable overload of putExtra, so its elements must be
        // serializable when the Intent is parcelled, or the launch fails.
        it.putExtra("key_country_data", countries)
        // This extra carries a fixed string rather than caller data, so every launch sends the
        // same value under this key.
        it.putExtra(
            "key_result_selected_country",
            "value_result_selected_country"
        )
    }.let {
        // The ActivityResult API requires the launcher to be registered before the caller reaches
        // STARTED; the function itself returns Unit, and the result arrives only through the
        // registered callback.
        launcher.launch(it)
    }

    fun toVerifyDocument(activity: VerifyCountrySelectActivity) =
        activity.startActivity(Intent(activity, VerifyDocumentActivity::class.java))

    fun toFrontCapture(activity: VerifyDocumentActivity) =
        activity.startActivity(Intent(activity, DocumentFrontCaptureActivity::class.java))

    /**
     * The back capture, selfie tutorial and liveness tutorial launchers all start from a
     * CaptureResultActivity, so that screen is the branching point after a capture is reviewed.
     */
    fun toBackCapture(activity: CaptureResultActivity) =
        activity.startActivity(Intent(activity, DocumentBackCaptureActivity::class.java))

    /**
     * toFrontResult and toBackResult take the same caller type and the same key and differ only in
     * the target activity, so the capture screen must choose the correct one for the side it
     * captured.
     */
    fun toFrontResult(activity: DocumentCaptureActivity, captureFile: String) = activity.startActivity(
        Intent(activity, CaptureDocumentFrontResultActivity::class.java)
            .putExtra("key_picture_uri", captureFile)
    )

    fun toBackResult(activity: DocumentCaptureActivity, captureFile: String) = activity.startActivity(
        Intent(activity, CaptureDocumentBackResultActivity::class.java)
            .putExtra("key_picture_uri", captureFile)
    )

    /**
     * The path string is forwarded unchanged and is not checked here, so the result screen
     * receives whatever the caller passes.
     */
    fun toSelfieResult(activity: AppCompatActivity, captureFile: String) = activity.startActivity(
        Intent(activity, CaptureSelfieResultActivity::class.java)
            .putExtra("key_picture_uri", captureFile)
    )

    fun toSelfieLearn(activity: CaptureResultActivity) =
        activity.startActivity(Intent(activity, SelfieLearnActivity::class.java))

    fun toLivenessLearn(activity: CaptureResultActivity) =
        activity.startActivity(Intent(activity, LivenessLearnActivity::class.java))

    fun toSelfieCapture(activity: SelfieLearnActivity) =
        activity.startActivity(Intent(activity, SelfieCaptureActivity::class.java))

    fun toLivenessRecord(activity: LivenessLearnActivity) =
        activity.startActivity(Intent(activity, LivenessRecordActivity::class.java))

    /**
     * The personal detail, selfie result and status launchers accept any AppCompatActivity, so any
     * screen may open them.
     */
    fun toPersonalDetail(activity: AppCompatActivity) =
        activity.startActivity(Intent(activity, PersonalDetailActivity::class.java))

    /**
     * The four status launchers all open VerifyStatusActivity and differ only in the VerifyStatus
     * value they put under "key_kyc_status".
     */
    fun toStatusProcessing(activity: AppCompatActivity) = activity.startActivity(
        Intent(activity, VerifyStatusActivity::class.java)
            .putExtra("key_kyc_status", VerifyStatus.PROCESSING)
    )

    fun toStatusApproved(activity: AppCompatActivity) = activity.startActivity(
        Intent(activity, VerifyStatusActivity::class.java)
            .putExtra("key_kyc_status", VerifyStatus.APPROVED)
    )

    fun toStatusRejected(activity: AppCompatActivity) = activity.startActivity(
        Intent(activity, VerifyStatusActivity::class.java)
            .putExtra("key_kyc_status", VerifyStatus.REJECTED)
    )

    fun toStatusResubmission(activity: AppCompatActivity) = activity.startActivity(
        Intent(activity, VerifyStatusActivity::class.java)
            .putExtra(
                "key_kyc_status",
                VerifyStatus.RESUBMISSION_REQUESTED
            )
    )

    /**
     * The URL is passed as given under "key_web_url" with no validation, and only a BaseActivity
     * may open the web screen.
     */
    fun toWebview(activity: BaseActivity<*>, url: String) = activity.startActivity(
        Intent(activity, WebviewActivity::class.java)
            .putExtra("key_web_url", url)
    )
}
