/*
 * A smoke test that launches every activity with the extras it reads, and fails if creating any of
 * them throws or leaves it without a content view.
 */
package network.mintex.module_kyc

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import network.mintex.module_kyc.entity.ui.data.VerifyStatus
import network.mintex.module_kyc.ui.activity.*
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Opens every activity of the manifest with its layout. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest : StubServerTest() {

    /**
     * Each extra must be a String or a Serializable; any other value makes the cast throw.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>) {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { (k, v) -> if (v is String) intent.putExtra(k, v) else intent.putExtra(k, v as java.io.Serializable) }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The class's simple name is the failure message, so a failure names the screen.
        assertNotNull(type.simpleName, activity.findViewById(android.R.id.content))
    }

    @Test
    fun everyScreenOpens() {
        // Only the uri string is passed, and no file is needed at that path.
        val picture = "file:///tmp/picture.jpg"
        open(StartActivity::class.java, "key_user_id" to "user-new")
        open(VerifyInfoActivity::class.java)
        open(VerifyCountrySelectActivity::class.java)
        // The list screen gets an empty country list together with the selected-country key.
        open(VerifyCountryListActivity::class.java, "key_country_data" to arrayListOf<Any>(), "key_result_selected_country" to "value_result_selected_country")
        open(VerifyDocumentActivity::class.java)
        open(DocumentFrontCaptureActivity::class.java)
        open(DocumentBackCaptureActivity::class.java)
        open(CaptureDocumentFrontResultActivity::class.java, "key_picture_uri" to picture)
        open(CaptureDocumentBackResultActivity::class.java, "key_picture_uri" to picture)
        open(CaptureSelfieResultActivity::class.java, "key_picture_uri" to picture)
        open(SelfieLearnActivity::class.java)
        open(SelfieCaptureActivity::class.java)
        open(LivenessLearnActivity::class.java)
        open(LivenessRecordActivity::class.java)
        open(PersonalDetailActivity::class.java)
        // The status screen needs a status in its extra.
        open(VerifyStatusActivity::class.java, "key_kyc_status" to VerifyStatus.PENDING)
        open(WebviewActivity::class.java, "key_web_url" to "about:blank")
        open(ErrorActivity::class.java)
        open(GoSettingActivity::class.java)
        open(KycProcessActivity::class.java)
    }
}
