/*
 * Base class for the tests: before each test it starts a fresh KycStubServer, clears the user and
 * flow caches, points ApiClient at the server and configures the module with the test ids; after
 * each test it stops the server. idleUntil is the shared way to wait for asynchronous work to
 * reach the main thread.
 */
package network.mintex.module_kyc

import android.os.Looper
import app.state.FlowsCache
import app.state.UserInfoCache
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
    /**
     * Assigned in startServer, so reading it before that throws.
     */
    protected lateinit var server: KycStubServer

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, which is read back through server.port.
        server = KycStubServer(0)
        server.start()
        // Both caches are singletons that outlive a test, so they are cleared to keep one test's
        // user or flow out of the next.
        UserInfoCache.userInfo = null
        FlowsCache.flowsInfo = null
        ApiClient.instance.baseUrl = "http://127.0.0.1:${server.port}"
        VerifyBlocManager.config(PARTNER, APP, PRIVATE_KEY)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    protected fun idleUntil(condition: () -> Boolean) {
        // The deadline uses the wall clock, because network work runs on other threads that the
        // looper's clock does not drive.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting on the main looper" }
            // Runs whatever background work has posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives background threads time between checks.
            Thread.sleep(5)
        }
    }

    companion object {
        /**
         * The partner and app ids that the server's data knows.
         */
        const val PARTNER = "stub-partner-1"
        const val APP = "stub-app-1"
        /** The private key whose public half stubs/server/kyc-stub-data.json holds for PARTNER. */
        const val PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCuySDMh5NmBRgW+/PSVhs9tngtvxUxKekz1p9bH5iUploMWWkTngsBmrk1hvvwqM4KunO9PaNkMexHFmSl9X5FO0mCl/I8T6Ztjlu87XnOKSCqFcyuJroOIfFFRTKkJKLUSXicoG+qABX7wQwipJx4nnZhoZBLeXCcLClhJQSd+ah7jM9CYY7XC/9HKJCF6f0BHa1Ey1Gcg0Ft9t9CXdxQ53tKalNRHgacfBdCsp7JKfikpkBPLrRFkUIY7FJ3iygWikn9nyA5Yr0hJeb80iHN0qGv8kxGL3ftiMdkLYQSTZcuZLuxImOWy6lvgSORzBvC81zbn9e1aIF3d+fiL+M0EgIFYSFVxmJFK3F5bitdQbLER3trYk/5JaLxJmPiIsfkNLFQVdJAPMX4fnMsti1b8kYHSj3cDAw4SDrSZYH8Jtsv2FOPNidfUAnRdRdUKFE/x/mW1gjMVfuaTte6gfhu2Oe4E5VV4pOUMGMManaiPij4vroKd83O/fkMHgNLi1pl2BJd5kCbvrUMlPGKmWSYMFaoMLUTAiI3YVrALVjWo/FP8KwbLwcv99NkhHgA8h7VyLFgDAoNqDOd43Vxz6z2ZlPOno0VsPDuUQfQB/YnyC3/arQX/kKsquMpl3gBjLTBiS3gkr1dDDUP5fKcE2GhYzAfgtFsAibWn5ouutmEX1t9I5bE9aAo2WUVzDZapS0OOuMjFV9Rwo36D6pmOqg6S6ZusbNAK7FpP7hEFUzkNmhBw6cd43zjTxDFEx+9R6jVwPysa8q/zXnHAD6TDDO+R9c4mNE4cr05ZMA8Fz1Fe19NrBEth04i3LheFV00+DUCNuUSffodgFgd1AV8l5E+6PpZB7QdA3vt3JcZeLMQyRV+ZiOUZTkqQGx8MiO3xIrmrbCU+OrjVfhdjPjMptS+KjE7h5pk3Ijuqtbe6a9nzj5CgK+545CwiVCwQSLKX/b8A4iUiU1tAw+vh5VA/TxpNz79P3UI2SCzS9HMDjOCxC++w2XAC19HJ4IjL/nT1nprupCv4ItakJQ3dBvIHTpB6DKKyIKlttVbhq4toQR3kuGLW3EoCp566Yl3pDiOnUAwW0bIbDKAUmvsJxHLmzlKmNpOZyzrmSM2qVCIamcVp4ofK7gV+hS0RGjpcx1Up46wUhDSi7emcsiliJ4aiuaL6Nu6fvJO6GTTGQq6Z3DCiXvS+fU8IG1934EwQfwuH7PunZDUXQUUfBleV6XrqLUAlguvWkrSj10vkdDWBglWKhDBDkHjgkuGTogE9aczsvkdWx2A1PvGUaYc6M9gi5WwvlrhaF1O0xMG3SrJa6cCyYj/hIO2+QZ9l/DOk+DAsyb8lYrug8b2XA4sODXSccnuQdPMPZCrFjBjqMCKsEfd8rs6b9jBZAdSFsASMR6d2jF4QYNqJxCgRWFGoG4ajiEBy09u6XxLFnad9VMMWLIszn0ejkAX+Kw9yuUGh5ZFd0TRtJY5lc1vPdYWhnv0wTNecGhjiLXSPlcBWaq6nHpM/rUlICmXr2vwswPN4UDpuoktCRQ05OfPYWcc7KyX5YNLUQSEm3+Y85H95tP="
    }
}
