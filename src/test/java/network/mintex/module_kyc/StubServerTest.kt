package network.mintex.module_kyc

import android.os.Looper
import app.state.FlowsCache
import app.state.UserInfoCache
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import network.api.ApiClient
import network.mintex.module_kyc.export.VerifyBlocManager
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stub.server.KycStubServer

/**
 * Starts the KYC server stand-in on a free port of 127.0.0.1 and configures the module for it,
 * as a host app would.
 */
abstract class StubServerTest {
    protected lateinit var server: KycStubServer

    @Before
    fun startServer() {
        server = KycStubServer(0)
        server.start()
        UserInfoCache.userInfo = null
        FlowsCache.flowsInfo = null
        ApiClient.instance.baseUrl = "http://127.0.0.1:${server.port}"
        VerifyBlocManager.config(PARTNER, APP, Base64.getMimeEncoder().encodeToString(KEYS.private.encoded))
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    protected fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting on the main looper" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    companion object {
        const val PARTNER = "stub-partner-1"
        const val APP = "stub-app-1"
        val KEYS: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }
}
