/*
 * Plays the part of a host app: onCreate points ApiClient at the local server using the port
 * extra, configures the module with the test partner, app and key, applies the dark style, and
 * then hands over to verify with the user id extra.
 */
package network.mintex.module_kyc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import network.api.ApiClient
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import network.mintex.module_kyc.export.VerifyBlocManager

/**
 * A host app's part, and no more: point the module at the server (the stand-in, whose port and
 * the user id come as extras), configure and style it, then start the flow for the user.
 */
class HostExampleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The AppCompat theme has to be set before super.onCreate, so the activity is created with
        // it.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // Falls back to port 8080 when no port extra is given.
        ApiClient.instance.baseUrl = "http://127.0.0.1:${intent.getIntExtra(EXTRA_PORT, 8080)}"
        VerifyBlocManager.config(StubServerTest.PARTNER, StubServerTest.APP, StubServerTest.PRIVATE_KEY)
        VerifyBlocManager.updateStyle(VerifyBlocStyle.DARK)
        // The !! throws if the user id extra is missing.
        VerifyBlocManager.verify(this, intent.getStringExtra(EXTRA_USER_ID)!!)
    }

    companion object {
        const val EXTRA_PORT = "port"
        const val EXTRA_USER_ID = "user_id"
    }
}
