/*
 * Checks that HostExampleActivity's own setup is enough to run the flow: the test first breaks the
 * configuration the base class made, then launches the host with the stub server's port and a user
 * id, and follows the StartActivity it launches until that activity routes.
 */
package network.mintex.module_kyc

import android.content.Intent
import network.api.ApiClient
import network.mintex.module_kyc.export.VerifyBlocManager
import network.mintex.module_kyc.ui.activity.StartActivity
import network.mintex.module_kyc.ui.activity.VerifyInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The example host starts the flow against the stand-in: StartActivity opens, then routes. */
@RunWith(RobolectricTestRunner::class)
class HostExampleTest : StubServerTest() {

    @Test
    fun hostStartsTheFlowAndStartRoutesIt() {
        // Only the host's own setup may make the calls work.
        ApiClient.instance.baseUrl = "http://127.0.0.1:1"
        // Port 1 and empty credentials would make every call fail, so reaching VerifyInfoActivity
        // proves the host's configuration took effect.
        VerifyBlocManager.config("", "", "")
        val intent = Intent(RuntimeEnvironment.getApplication(), HostExampleActivity::class.java)
            .putExtra(HostExampleActivity.EXTRA_PORT, server.port)
            .putExtra(HostExampleActivity.EXTRA_USER_ID, "user-new")
        val host = Robolectric.buildActivity(HostExampleActivity::class.java, intent).setup().get()

        // verify only queues StartActivity on the host's shadow, so the test builds it by hand
        // from that same intent.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(StartActivity::class.java.name, started.component!!.className)
        assertEquals("user-new", started.getStringExtra("key_user_id"))
        val start = Robolectric.buildActivity(StartActivity::class.java, started).setup().get()
        var routed: Intent? = null
        // Routing waits for the status lookup, so the main looper is idled until some screen is
        // started.
        idleUntil { routed = shadowOf(start).nextStartedActivity; routed != null }
        // "user-new" has no status yet, so it goes to the info screen.
        assertEquals(VerifyInfoActivity::class.java.name, routed!!.component!!.className)
    }
}
