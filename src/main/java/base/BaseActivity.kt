/*
 * Base activity that builds a view binding, runs the setup hooks in a fixed order and keeps itself
 * in the shared ActivityStack from onCreate to onDestroy. The page style comes from the shared
 * "page_theme" state. It is applied from the cached value when the window attaches and again on
 * each change the activity observes. A "network_connected" value of false shows a custom snackbar.
 * Subclasses supply createBinding and may override the hooks.
 */
package base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import app.kyc.flow.ActivityStack
import state.AppContainer
import dialog.ErrorDialogFragment
import dialog.LoadingDialogFragment
import kyc.pagestyle.PageStyler
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams
import network.mintex.module_kyc.ui.activity.ErrorActivity

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    @JvmField
    val tag: String = "BaseActivity"

    /**
     * Set in onCreate before any hook runs, and read by the theme and snackbar code through
     * binding.root.
     */
    lateinit var binding: VB
    protected var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var loadingHelper: LoadingDialogFragment? = null

    protected abstract fun createBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before the hooks, because they all use
        // binding.root.
        binding = createBinding()
        setContentView(binding.root)

        // Hook order: views, fragments, listeners, data, then observers. Observers come last, so
        // their first callbacks see views that are already set up.
        initViews()
        initFragments()
        initListeners()
        initData()
        observeEvents()

        // Pushed only after setup has finished. It is removed again in onDestroy before the
        // superclass teardown.
        ActivityStack.instance.pushActivity(this)

    }


    override fun onDestroy() {
        ActivityStack.instance.finishActivity(this)
        super.onDestroy()
    }

    /**
     * Final. The window attaches after onCreate, so binding exists by the time the cached theme is
     * applied.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyThemeFromCache()

    }


    override fun onResume() {
        super.onResume()
        refreshPageTheme()
    }

    final override fun onPause() {
        super.onPause()

    }

    protected open fun initFragments() {
        // setLoadingVisible calls through this nullable reference, so it does nothing unless this
        // super method ran.
        loadingHelper = LoadingDialogFragment(supportFragmentManager)
        ErrorDialogFragment(supportFragmentManager)
    }

    protected open fun initViews() {}
    protected open fun initListeners() {}
    protected open fun initData() {}

    protected open fun observeEvents() {
        AppContainer.getInstance().getState<Any?>("page_theme").observe(this) {
            applyPageTheme(it)
        }

        // A true value is ignored. A false value shows the disconnected snackbar.
        AppContainer.getInstance().getState<Boolean>("network_connected").observe(this) {
            showNetworkDisconnected(it)
        }

    }

    protected open fun applyThemeFromCache() {
        // Reads the current value without subscribing. If it is null, the layout keeps its default
        // look.
        val value = AppContainer.getInstance().getState<PressLogicKycGlobalPageParams?>("page_theme").value
        if (value != null) {
            applyPageTheme(value)
        }
    }

    /**
     * Empty hook that runs on every onResume.
     */
    protected open fun refreshPageTheme() {}

    private fun applyPageTheme(value: Any?) {
        PageStyler(this).applyPageStyle(binding.root, value as PressLogicKycGlobalPageParams)
    }


    protected fun setLoadingVisible(visible: Boolean) {
        loadingHelper?.setVisible(visible)
    }

    protected fun openErrorPage() {
        startActivity(Intent(this, ErrorActivity::class.java))
    }

    /**
     * 网络断开时的提示
     */
    private fun showNetworkDisconnected(value: Any?) {

        // A connected state returns before any snackbar is built.
        if (value as Boolean) return

        val snackBar = Snackbar.make(binding.root, "", Snackbar.LENGTH_LONG)
        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        // The default children are removed and the background is cleared, so only the inflated
        // layout is visible.
        snackBarLayout.removeAllViews()
        snackBarLayout.setBackgroundColor(Color.TRANSPARENT)
        val customView = LayoutInflater.from(this).inflate(R.layout.layout_sb_network_disconnected, null)
        snackBarLayout.addView(customView, 0)
        snackBar.show()
    }
}
