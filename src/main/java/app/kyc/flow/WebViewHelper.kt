/*
 * Switches JavaScript and DOM storage on for one WebView through its settings, and switches
 * JavaScript off again through clear.
 */
package app.kyc.flow

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebView

/**
 * Settings of the in-app web view. Nothing here needs the activity; it is taken as callers pass it.
 */
class WebViewHelper(private val webView: WebView, activity: Activity) {
    /**
     * Lint flags enabling JavaScript; the suppression covers this method only.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setup() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    // Turns JavaScript off again. Cache and history are left to the caller.
    fun clear() {
        // DOM storage is not reset here and stays on after clear.
        webView.settings.javaScriptEnabled = false
    }
}
