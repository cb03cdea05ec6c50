/*
 * Drives the KYC screens one after another under Robolectric, against the KycStubServer that the
 * StubServerTest base starts and configures before each test. Every screen is built with open,
 * which copies the given intent and points the copy at the wanted activity, so an intent taken
 * from one screen can launch the next screen with its extras intact. next polls the shadow's queue
 * of started activities and idles the main looper through idleUntil, because routing waits on
 * network calls to the server. The tests share the UserInfoCache and FlowsCache singletons; the
 * base clears them, and some tests fill them before opening a screen that reads them.
 */
package network.mintex.module_kyc

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.kyc.viewmodel.AppInfoViewModel
import app.state.FlowsCache
import app.state.UserInfoCache
import binding.CaptureViewBinding
import country.CountrySectionAdapter
import kotlinx.coroutines.runBlocking
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.entity.ui.data.SupportCountrySection
import network.mintex.module_kyc.entity.ui.data.VerifyStatus
import network.mintex.module_kyc.export.VerifyBlocManager
import network.mintex.module_kyc.ui.activity.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The flow screen to screen from StartActivity to document front capture, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FlowTest : StubServerTest() {

    /**
     * Intent(intent) copies the extras, so the caller's intent is left untouched; setClass then
     * retargets the copy at type inside the test application, and setup() takes the activity
     * through create, start, resume and visible.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * Uses an empty intent, for screens that read nothing from extras and rely on the caches
     * instead.
     */
    private fun <T : Activity> open(type: Class<T>): T = open(Intent(), type)

    /**
     * StartActivity reads the user id under "key_user_id", and the id decides which record the
     * stub server answers with.
     */
    private fun start(userId: String) = open(Intent().putExtra("key_user_id", userId), StartActivity::class.java)

    /** The next screen the activity starts, idling until it does. */
    private fun next(activity: Activity, type: Class<*>): Intent {
        // This is a captured var because idleUntil's condition can only return a Boolean.
        var intent: Intent? = null
        // nextStartedActivity removes the entry from the shadow's queue, so a later call sees only
        // later starts; the routing test relies on this when it asserts null afterwards.
        idleUntil { intent = shadowOf(activity).nextStartedActivity; intent != null }
        // The check compares fully qualified class names, and a mismatch fails the test before the
        // intent is returned.
        assertEquals(type.name, intent!!.component!!.className)
        return intent!!
    }

    @Test
    fun startRoutesEachStatus() {
        // Maps each user id to the status the status screen must receive, or to null when the flow
        // must go to the info screen; for example, "user-pending", "user-processing" and
        // "user-require-action" all expect PROCESSING.
        mapOf(
            "user-new" to null, "user-submission-requested" to null, "user-on-hold" to null, "user-empty-status" to null,
            "user-rejected" to VerifyStatus.REJECTED,
            "user-approved-video" to VerifyStatus.APPROVED,
            "user-pending" to VerifyStatus.PROCESSING,
            "user-processing" to VerifyStatus.PROCESSING,
            "user-require-action" to VerifyStatus.PROCESSING,
            "user-resubmission-requested" to VerifyStatus.RESUBMISSION_REQUESTED,
        ).forEach { (user, status) ->
            val activity = start(user)
            if (status == null) {
                next(activity, VerifyInfoActivity::class.java)
            } else {
                // The user id is the failure message, so a wrong route names the record that
                // caused it.
                assertEquals(user, status, next(activity, VerifyStatusActivity::class.java).getSerializableExtra("key_kyc_status"))
            }
            // Exactly one screen may start per user, because next has already consumed the first
            // one.
            assertNull(user, shadowOf(activity).nextStartedActivity)
            // StartActivity must finish itself once it has routed.
            assertTrue(user, activity.isFinishing)
        }
    }

    @Test
    fun approvedWithoutItsScreenAndFailedLookupToastAndClose() {
        // Unlike "user-approved-video", "user-approved" starts no screen: the activity only shows
        // a toast and finishes.
        val approved = start("user-approved")
        idleUntil { approved.isFinishing }
        assertNull(shadowOf(approved).nextStartedActivity)
        assertEquals("Approved Status, Flow doesn't contain approved screen.", ShadowToast.getTextOfLatestToast())

        // An empty partner id makes the server reject the status lookup, and the toast carries the
        // server's own message.
        VerifyBlocManager.config("", APP, PRIVATE_KEY)
        val failed = start("user-pending")
        idleUntil { failed.isFinishing }
        assertNull(shadowOf(failed).nextStartedActivity)
        assertEquals("x-current-partner-id and x-current-app-id are required", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the text out, so a tap finds the link
    fun verifyInfoCreatesTheApplicationAndOpensTermsAndCountrySelect() {
        // Opens the info screen with the very intent that StartActivity produced.
        val info = open(next(start("user-info"), VerifyInfoActivity::class.java), VerifyInfoActivity::class.java)
        // Next creates the application on the server, stores its id in UserInfoCache and moves on
        // to country selection.
        info.findViewById<View>(R.id.tv_next).performClick()
        next(info, VerifyCountrySelectActivity::class.java)
        val applicationId = UserInfoCache.userInfo!!.applicationId
        assertNotNull(applicationId)
        // The cached id must equal the id the server reports for the same user, which shows the
        // application was created on the server side.
        assertEquals(applicationId, runBlocking { VerifyBlocManager.searchVerificationStatus("user-info") }.applicationId)

        // A tap on the terms link
        val tip = info.findViewById<TextView>(R.id.tv_tip)
        // single() fails the test if the tip holds no link or several links.
        val text = tip.text as Spanned
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        // The +1 puts the tap inside the link's first character rather than on its start boundary.
        val offset = text.getSpanStart(link) + 1
        val line = tip.layout.getLineForOffset(offset)
        // Layout coordinates are relative to the text area, so the total padding is added to get
        // view coordinates; y is the vertical middle of the link's line.
        val x = tip.layout.getPrimaryHorizontal(offset) + tip.totalPaddingLeft
        val y = (tip.layout.getLineTop(line) + tip.layout.getLineBottom(line)) / 2f + tip.totalPaddingTop
        // A down and then an up at the same point make one tap on the link.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            tip.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, y, 0))
        }
        // The WebView screen must receive the link's url unchanged.
        assertEquals(link.url, next(info, WebviewActivity::class.java).getStringExtra("key_web_url"))
    }

    @Test
    fun countrySelectAndList() {
        // The select screen writes the chosen country into this object, so the object has to exist
        // first.
        UserInfoCache.userInfo = UserInfo()
        // Without countries (the app info fails) Next only toasts
        VerifyBlocManager.config("", APP, PRIVATE_KEY)
        val empty = open(VerifyCountrySelectActivity::class.java)
        // Waits until the view model holds a value after the failed request, so Next is tapped
        // only once loading has settled.
        idleUntil { ViewModelProvider(empty)[AppInfoViewModel::class.java].appInfo.value != null }
        empty.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(empty.getString(R.string.kyc_verify_country_tip), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(empty).nextStartedActivity)
        // No country is saved when none could be chosen.
        assertNull(UserInfoCache.userInfo!!.country)

        // With the real partner restored, the server returns three supported countries.
        VerifyBlocManager.config(PARTNER, APP, PRIVATE_KEY)
        val select = open(VerifyCountrySelectActivity::class.java)
        val current = select.findViewById<TextView>(R.id.tv_current_country)
        idleUntil { current.text.isNotEmpty() }
        // Hong Kong is the country preselected on the screen.
        assertEquals("Hong Kong", current.text.toString())

        select.findViewById<View>(R.id.layout_issued).performClick()
        // Tapping the issued-country row opens the list, which gets the sections as an extra.
        val listIntent = next(select, VerifyCountryListActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val sections = listIntent.getSerializableExtra("key_country_data") as ArrayList<SupportCountrySection>
        // Sections come grouped by first letter in alphabetical order, each with its country
        // names.
        assertEquals(listOf("H" to listOf("Hong Kong"), "S" to listOf("Singapore"), "U" to listOf("United Kingdom")),
            sections.map { s -> s.countryLetter to s.countryList!!.map { it.countryName } })

        val list = open(listIntent, VerifyCountryListActivity::class.java)
        val search = list.findViewById<TextView>(R.id.et_search)
        // shown reads the adapter's current data and flattens the sections to names, so it
        // reflects the filter after each change to the text.
        val shown = { (list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_country_section).adapter as CountrySectionAdapter)
            .data.flatMap { s -> s.countryList!!.map { it.countryName } } }
        // Matching ignores case and works on substrings: "KING" matches only United Kingdom.
        search.text = "KING"
        assertEquals(listOf("United Kingdom"), shown())
        // No match shows the no-result view.
        search.text = "zz"
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.tv_search_no_result).visibility)
        search.text = "sing"
        assertEquals(View.GONE, list.findViewById<View>(R.id.tv_search_no_result).visibility)
        // Idling lets the RecyclerView lay out the filtered rows, so that findViewById can find
        // one.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // findViewById returns the first row, which is the only row once the filter is "sing".
        val row = list.findViewById<TextView>(R.id.tv_country_name)
        assertEquals("Singapore", row.text.toString())
        row.performClick()
        assertTrue(list.isFinishing)
        // Results do not pass between activities built separately, so receiveResult hands the
        // list's result to the select screen as if the list had returned.
        shadowOf(select).receiveResult(listIntent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertEquals("Singapore", current.text.toString())

        select.findViewById<View>(R.id.tv_next).performClick()
        next(select, VerifyDocumentActivity::class.java)
        // Next is the step that saves the country into UserInfoCache.
        assertEquals("Singapore", UserInfoCache.userInfo!!.country)
    }

    @Test
    fun documentSelectShowsTheFlowsTypesAndOpensItsCapture() {
        UserInfoCache.userInfo = UserInfo()
        // The flow fetched for "stub-app-2" decides which document types the document screen
        // offers.
        FlowsCache.flowsInfo = runBlocking { VerifyBlocManager.getFlows("stub-app-2") }
        val document = open(VerifyDocumentActivity::class.java)
        // The visibility of id card, passport and driver licence, in that order: only passport is
        // shown.
        assertEquals(listOf(false, true, false), listOf(R.id.layout_id_card, R.id.layout_passport, R.id.layout_driver_license)
            .map { document.findViewById<View>(it).visibility == View.VISIBLE })

        document.findViewById<View>(R.id.layout_passport).performClick()
        // The tap records the document type before the capture screen opens.
        assertEquals(DocumentType.PASSPORT, UserInfoCache.userInfo!!.documentType)
        val capture = open(next(document, DocumentFrontCaptureActivity::class.java), DocumentFrontCaptureActivity::class.java)
        // The binding is cast to the capture layout's binding so its views can be read.
        val binding = capture.binding as CaptureViewBinding
        // The title follows the chosen document type.
        assertEquals(capture.getString(R.string.kyc_verify_document_passport), binding.tvTitle.text.toString())
        assertEquals(capture.getString(R.string.kyc_verify_process_capture_tip), binding.tvTip.text.toString())
        // The camera is not ready (no permission yet): switching lenses waits for it
        binding.ivSwift.performClick()
    }
}
