/*
 * Drives the flow's supporting screens under Robolectric and reads their effects back through
 * shadows: the URL a web view loaded, the activity a screen started, whether it is finishing, and
 * which dialog fragments its fragment manager holds. Each test builds the activities it needs and
 * moves them on by clicks or lifecycle steps. Two tests force a failure: one points
 * ApiClient.instance.baseUrl at a local HttpServer that holds every call until a latch opens and
 * then answers 500, and the other clears the active network before a screen starts.
 */
package network.mintex.module_kyc

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.kyc.flow.ActivityStack
import com.sun.net.httpserver.HttpServer
import dialog.ErrorDialogFragment
import dialog.LoadingDialogFragment
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import network.api.ApiClient
import network.mintex.module_kyc.export.VerifyBlocManager
import network.mintex.module_kyc.ui.activity.DocumentFrontCaptureActivity
import network.mintex.module_kyc.ui.activity.ErrorActivity
import network.mintex.module_kyc.ui.activity.GoSettingActivity
import network.mintex.module_kyc.ui.activity.StartActivity
import network.mintex.module_kyc.ui.activity.VerifyCountrySelectActivity
import network.mintex.module_kyc.ui.activity.VerifyInfoActivity
import network.mintex.module_kyc.ui.activity.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web view, error page, camera-permission settings page, loading dialog and offline notice. */
@RunWith(RobolectricTestRunner::class)
class SupportScreensTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun webviewLoadsItsUrlAndErrorBackLeavesTheFlow() {
        val url = "https://terms.example/kyc"
        val web = Robolectric.buildActivity(WebviewActivity::class.java,
            Intent(app, WebviewActivity::class.java).putExtra("key_web_url", url)).setup().get()
        // The web view's shadow records the last URL passed to loadUrl, so this shows that the
        // key_web_url extra reached the view.
        assertEquals(url, shadowOf(web.binding.wv).lastLoadedUrl)

        // The stack is emptied first so it holds only the two screens built here; the back click
        // on ErrorActivity is then expected to finish VerifyInfoActivity too, not just itself.
        ActivityStack.instance.activities.clear()
        val flow = Robolectric.buildActivity(VerifyInfoActivity::class.java).setup().get()
        val error = Robolectric.buildActivity(ErrorActivity::class.java).setup().get()
        error.binding.ivBack.performClick()
        assertTrue(flow.isFinishing && error.isFinishing)
    }

    @Test
    fun cameraRefusedForGoodOpensSettings() {
        val capture = Robolectric.buildActivity(DocumentFrontCaptureActivity::class.java).setup().get()
        // setup() runs the lifecycle through onResume, and by then the capture screen must already
        // have asked for the camera; the shadow keeps that request so it can be answered.
        val request = shadowOf(capture).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])
        // Every requested permission is answered as denied, with one result per permission so the
        // two arrays line up.
        capture.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(capture.isFinishing)
        val goSetting = shadowOf(capture).nextStartedActivity
        assertEquals(GoSettingActivity::class.java.name, goSetting.component!!.className)

        val settings = Robolectric.buildActivity(GoSettingActivity::class.java, goSetting).setup().get()
        settings.binding.tvGoSetting.performClick()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), opened.data)
    }

    @Test
    fun loadingShowsWhileACallRuns() {
        var shown = false
        // Only create() runs here, so the callback below is registered before any fragment starts;
        // a loading dialog shown during start or resume would otherwise be missed.
        val controller = Robolectric.buildActivity(StartActivity::class.java,
            Intent(app, StartActivity::class.java).putExtra("key_user_id", "user-pending")).create()
        val fragments = controller.get().supportFragmentManager
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                // DialogFragment shows its Dialog in onStart, so a loading dialog that is on
                // screen already reports isShowing when onFragmentStarted runs.
                if (f is LoadingDialogFragment && f.dialog!!.isShowing) shown = true
            }
        }, false)
        controller.start().resume().visible()
        idleUntil { controller.get().isFinishing }
        // This runs pending main-thread work, such as removing the loading dialog, before the
        // dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown)
        assertNull(fragments.findFragmentByTag("LoadingDialog"))
    }

    @Test
    fun loadingAndErrorDialogsOutliveARotation() {
        // The app information call waits until released, then is refused
        val released = CountDownLatch(1)
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Port 0 lets the system pick a free port. Each request blocks on the latch and then
            // gets status 500 with no body, since a length of -1 means no body.
            createContext("/") { released.await(); it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        try {
            ApiClient.instance.baseUrl = "http://127.0.0.1:${slow.address.port}"
            VerifyBlocManager.config(PARTNER, APP, PRIVATE_KEY)
            val controller = Robolectric.buildActivity(VerifyCountrySelectActivity::class.java).setup()
            // The activity is read through controller.get() on every call because recreate()
            // replaces the activity, and with it the fragment manager.
            val dialogs = { type: Class<*> -> controller.get().supportFragmentManager.fragments.filter { type.isInstance(it) } }
            assertEquals(1, dialogs(LoadingDialogFragment::class.java).size)
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // the restored copy goes, the new screen shows its own
            assertEquals(1, dialogs(LoadingDialogFragment::class.java).size)

            released.countDown()
            idleUntil { dialogs(ErrorDialogFragment::class.java).isNotEmpty() }
            // The activity is recreated once the error shows, so the dialogs checked here are the
            // restored ones, and their back button must still remove them.
            controller.recreate()
            val restored = dialogs(ErrorDialogFragment::class.java)
            restored.forEach { it.requireView().findViewById<View>(R.id.iv_back).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(restored.none { it.isAdded })
        } finally {
            // The latch is counted down again in case an assertion failed first, so no handler
            // thread is left waiting in await() after the test.
            released.countDown()
            slow.stop(0)
        }
    }

    /**
     * Gathers the text of every TextView in the tree, depth first; buttons count because they are
     * TextViews, and other leaf views give nothing.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun offlineCallShowsTheNetworkLostNotice() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val start = Robolectric.buildActivity(StartActivity::class.java,
            Intent(app, StartActivity::class.java).putExtra("key_user_id", "user-pending")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(start.window.decorView.texts().contains(start.getString(R.string.snack_bar_network_disconnected_info)))
    }
}
