/*
 * Shows one web page in the wv WebView, with the address taken from the intent extra key_web_url.
 * initViews stores the address, and initData starts the load with a loading indicator and reveals
 * the view once a page finishes. WebViewHelper sets the view up on each theme refresh and clears
 * it on destroy.
 */
package network.mintex.module_kyc.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import app.kyc.flow.WebViewHelper
import app.kyc.flow.gone
import app.kyc.flow.visible
import base.BaseActivity
import binding.ActivityWebviewBinding

class WebviewActivity : BaseActivity<ActivityWebviewBinding>() {

    private var url = ""

    override fun createBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        url = "${intent.getStringExtra("key_web_url")}"
    }

    override fun initData() {
        binding.wv.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoadingVisible(false)
                view?.visible()
            }
        }
        // The WebView stays hidden until onPageFinished so a half-loaded page is not shown; with
        // an empty url it stays hidden.
        binding.wv.gone()
        if (url.isNotEmpty()) {
            binding.wv.loadUrl(url)
            setLoadingVisible(true)
        }
    }

    override fun refreshPageTheme() {
        super.refreshPageTheme()
        WebViewHelper(binding.wv, this).setup()
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener {
            binding.ivBack.isClickable = false
            finish()
            binding.ivBack.postDelayed({
                binding.ivBack.isClickable = true
            }, 350L)
        }
    }

    override fun onDestroy() {
        // The page is replaced with about:blank, and the cache and history are cleared, before
        // super.onDestroy runs.
        binding.wv.loadUrl("about:blank")
        WebViewHelper(binding.wv, this).clear()
        binding.wv.clearCache(true)
        binding.wv.clearHistory()
        super.onDestroy()
    }
}
