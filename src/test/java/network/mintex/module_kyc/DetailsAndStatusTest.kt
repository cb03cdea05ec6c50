/*
 * Drives the personal details form, the submission in UserInfoViewModel and the status screen
 * under Robolectric. The first test fills the form through its binding, checks that validation
 * blocks incomplete submissions, then submits and reads the stored record back through
 * VerifyBlocManager. The second answers from its own local HttpServer, whose behaviour two
 * captured variables switch between steps: which path is refused and whether bodies are cut short.
 * The third starts status screens over a flow activity and checks texts, icons, the OK button and
 * how each screen is left.
 */
package network.mintex.module_kyc

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import app.kyc.flow.ActivityStack
import app.kyc.viewmodel.UserInfoViewModel
import app.state.UserInfoCache
import kotlinx.coroutines.runBlocking
import kyc.flow.KycPageStyle
import network.api.ApiClient
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.entity.ui.data.VerifyStatus
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import network.mintex.module_kyc.export.VerifyBlocManager
import network.mintex.module_kyc.ui.activity.PersonalDetailActivity
import network.mintex.module_kyc.ui.activity.VerifyInfoActivity
import network.mintex.module_kyc.ui.activity.VerifyStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import state.AppContainer

/** The personal details form submits to the server and opens the status screen; the status screen per status. */
@RunWith(RobolectricTestRunner::class)
class DetailsAndStatusTest : StubServerTest() {

    @Test
    fun personalDetailsSubmitTheApplicationAndOpenTheStatus() {
        // The form works on the cached UserInfo, so one with an application id and an ID card is
        // set before the activity starts.
        UserInfoCache.userInfo = UserInfo().apply {
            applicationId = "stub-application-1"
            documentType = DocumentType.ID_CARD
        }
        val activity = Robolectric.buildActivity(PersonalDetailActivity::class.java).setup().get()
        val b = activity.binding
        // Submitting the empty form reveals field errors; the last name's error view stands for
        // all of them.
        b.confirmText.performClick()
        assertEquals(View.VISIBLE, b.lastNameInput.findViewById<View>(R.id.tv_error_info).visibility)
        b.firstNameInput.content = "Ada"
        b.lastNameInput.content = "Lovelace"
        b.numberInput.content = "A123"
        // the date picker hands its listener a four-digit year
        b.dateOfBirthInput.editText.requestFocus()
        // Focusing the date field opens a DatePickerDialog, fetched as the latest dialog shown.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based, so 0 is January: 5 January 1990 is expected as 05/01/1990.
        picker.updateDate(1990, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets any queued work from the click finish before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("05/01/1990", b.dateOfBirthInput.content)
        // typed as dd/mm/yyyy; valid-until stays empty, optional for an ID card
        b.issueDateInput.content = "07/03/2020"
        b.confirmText.performClick()
        // empty fields, then a missing gender, blocked both submissions before the form was read
        assertNull(UserInfoCache.userInfo!!.firstName)
        assertEquals(View.VISIBLE, b.genderErrorInfoText.visibility)

        // The gender field opens a dialog; choosing female there supplies the last missing value.
        b.currentGenderText.performClick()
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.rb_female).performClick()
        b.confirmText.performClick()
        // peek leaves the intent queued, so nextStartedActivity can take it on the next line.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VerifyStatusActivity::class.java.name, next.component!!.className)
        // The screen is opened as PROCESSING, while the stored record reads PENDING below.
        assertEquals(VerifyStatus.PROCESSING, next.getSerializableExtra("key_kyc_status"))

        val saved = runBlocking { VerifyBlocManager.searchVerificationStatus("user-submission-requested") }
        assertEquals(VerifyStatus.PENDING.value, saved.status)
        // Dates are stored as year/month/day with no leading zero on the day: 05/01/1990 becomes
        // 1990/01/5 and 07/03/2020 becomes 2020/03/7; validUntil stays null.
        assertEquals(listOf("Ada", "Lovelace", "A123", "female", "1990/01/5", "2020/03/7", null),
            listOf(saved.firstName, saved.lastName, saved.documentNumber, saved.gender, saved.birthday, saved.issueDate, saved.validUntil))
    }

    @Test
    fun aRefusedOrLostSubmissionIsNoSuccess() {
        // The update passes, the submission is refused; then the update is refused; once cut,
        // answers stop halfway
        var refused = "/submit"
        var cut = false
        // Port 0 lets the system choose a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") {
                it.requestBody.readAllBytes()
                val refuse = it.requestURI.path.endsWith(refused)
                val body = (if (refuse) """{"code":409,"message":"documents missing"}"""
                    else """{"code":"200","data":{"applicationId":"application-1"},"message":"success"}""").toByteArray()
                it.sendResponseHeaders(if (refuse) 409 else 200, body.size.toLong())
                // A cut body writes half the bytes against a full declared length, so the client
                // meets an early end: a 60-byte body sends 30.
                it.responseBody.write(if (cut) body.copyOf(body.size / 2) else body)
                it.close()
            }
            start()
        }
        try {
            ApiClient.instance.baseUrl = "http://127.0.0.1:${server.address.port}"
            VerifyBlocManager.config(PARTNER, APP, PRIVATE_KEY)
            val viewModel = UserInfoViewModel()
            viewModel.submitUserInfo(UserInfo().apply { applicationId = "application-1" })
            // userInfoResult starts null here, so its first value is the answer to this
            // submission.
            idleUntil { viewModel.userInfoResult.value != null }
            assertFalse(viewModel.userInfoResult.value!!.isSuccess)
            // The message of the 409 body becomes the result's message.
            assertEquals("documents missing", viewModel.userInfoResult.value!!.message)

            // A refused update leaves the cached record as it was, to be sent again
            refused = "/application-1"
            val sent = UserInfo().apply { applicationId = "application-1"; selfie = "http://selfie" }
            UserInfoCache.userInfo = sent
            // The refused result is kept so the wait can spot a new one by identity, even one
            // equal to it.
            val refusedSubmission = viewModel.userInfoResult.value
            viewModel.submitUserInfo(sent)
            idleUntil { viewModel.userInfoResult.value !== refusedSubmission }
            // Identity shows the cache still holds the very object that was sent.
            assertTrue(UserInfoCache.userInfo === sent)

            // The connection is lost mid-answer: loading ends and the offline notice is raised
            cut = true
            // The state starts true, so a false can only come from this failed call.
            val connected = AppContainer.getInstance().getState<Any>("network_connected").apply { value = true }
            viewModel.submitUserInfo(UserInfo().apply { applicationId = "application-1" })
            idleUntil { connected.value == false }
            assertEquals(false, viewModel.loading.value)
        } finally {
            // A stop delay of 0 closes the server at once, also after a failed assertion.
            server.stop(0)
        }
    }

    /**
     * Starts VerifyStatusActivity with the status as a serializable extra and runs it through
     * resume.
     */
    private fun status(value: VerifyStatus): VerifyStatusActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VerifyStatusActivity::class.java)
            .putExtra("key_kyc_status", value)
        return Robolectric.buildActivity(VerifyStatusActivity::class.java, intent).setup().get()
    }

    /**
     * Checks the banner text, the tip only when one is given, OK's visibility, and the icon by the
     * resource id that Robolectric records for its drawable.
     */
    private fun VerifyStatusActivity.check(banner: Int, tip: String?, okShown: Boolean, documentIcon: Int) {
        assertEquals(getString(banner), binding.tvStatus.text.toString())
        if (tip != null) assertEquals(tip, binding.tvStatusTip.text.toString())
        assertEquals(okShown, binding.tvOk.visibility == View.VISIBLE)
        assertEquals(documentIcon, shadowOf(binding.viiDocument.iconView!!.drawable).createdFromResId)
    }

    @Test
    fun statusScreenShowsEachStatusAndLeavesTheFlow() {
        // ActivityStack is global, so it is emptied first; closing the review screen should then
        // also finish the flow activity.
        ActivityStack.instance.activities.clear()
        // Under LIGHT, the under-review icon is the _light variant, while the rejected and
        // approved icons are the plain ones.
        KycPageStyle.pageStyle = VerifyBlocStyle.LIGHT
        val flow = Robolectric.buildActivity(VerifyInfoActivity::class.java).setup().get()
        val review = status(VerifyStatus.PROCESSING)
        review.check(R.string.kyc_verify_status_under_review, null, true, R.mipmap.kyc_document_id_card_under_review_light)
        // Close ends both this screen and the VerifyInfoActivity beneath it.
        review.binding.ivClose.performClick()
        assertTrue(review.isFinishing && flow.isFinishing)

        val rejected = status(VerifyStatus.REJECTED)
        rejected.check(R.string.kyc_verify_status_rejected,
            "Your verification was rejected. Please contact us for more information.", false, R.mipmap.kyc_document_id_card_reject)
        rejected.onBackPressedDispatcher.onBackPressed()
        assertTrue(rejected.isFinishing)

        status(VerifyStatus.APPROVED).check(R.string.kyc_verify_status_approved,
            "Your identity has been verified.", false, R.mipmap.kyc_document_id_card)

        // RESUBMISSION_REQUESTED reuses the rejected banner and icon but shows OK, labelled to
        // submit again; tapping it reopens VerifyInfoActivity and finishes this screen.
        val again = status(VerifyStatus.RESUBMISSION_REQUESTED)
        again.check(R.string.kyc_verify_status_rejected,
            again.getString(R.string.kyc_verify_status_reject_resubmission_tip), true, R.mipmap.kyc_document_id_card_reject)
        assertEquals(again.getString(R.string.kyc_verify_status_submit_again), again.binding.tvOk.text.toString())
        again.binding.tvOk.performClick()
        assertEquals(VerifyInfoActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }
}
