/*
 * A full-screen error dialog that is shown and hidden through setVisible on a host
 * FragmentManager. The host comes from the constructor or, after the fragment is recreated, from
 * parentFragmentManager in onCreate. onCreateView sets up the window, inflates the layout and
 * applies the shared "page_theme" state when it has a value. It also wires the back image to
 * CloseClickListener, which hides the dialog and blocks that image for 350 ms.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams
import state.AppContainer
import kyc.pagestyle.PageStyler

/**
 * 错误dialog，全屏显示，点击返回按钮关闭
 *
 */
class ErrorDialogFragment(hostFragmentManager: FragmentManager? = null) : DialogFragment() {

    companion object {
        class CloseClickListener internal constructor(
            private val view: ImageView,
            private val fragment: ErrorDialogFragment
        ) : View.OnClickListener {
            /**
             * Clickability is turned off before hiding, so further taps on the image are ignored
             * until ReenableRunnable runs 350 ms later.
             */
            override fun onClick(v: View) {
                view.isClickable = false
                fragment.setVisible(false)
                // 自动重新启用
                view.postDelayed(ReenableRunnable(view), 350)
            }

            class ReenableRunnable internal constructor(private val view: View) : Runnable {
                override fun run() {
                    view.isClickable = true
                }
            }
        }
    }

    /**
     * This is exposed to Java as a plain field. It stays null for a no-argument instance until
     * onCreate fills it, and until then setVisible does nothing.
     */
    @JvmField
    var hostFragmentManager: FragmentManager? = hostFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored after rotation is closed through the manager that restored it.
        hostFragmentManager = hostFragmentManager ?: parentFragmentManager
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            // The window is stretched to full size with a dim amount of 0, so the dialog covers
            // the screen without darkening what lies behind it.
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setDimAmount(0.0f)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val root = LayoutInflater.from(context)
            .inflate(R.layout.dialog_error, container, false)

        // When the shared state is null, the layout keeps its XML styling. Any other value is cast
        // to PressLogicKycGlobalPageParams before styling.
        val style = AppContainer.getInstance().getState<Any?>("page_theme").value
        if (style != null) {
            PageStyler(requireContext())
                .applyPageStyle(root, style as PressLogicKycGlobalPageParams)
        }
        val close = root.findViewById<ImageView>(R.id.iv_back)
        close.setOnClickListener(CloseClickListener(close, this@ErrorDialogFragment))

        return root
    }

    fun setVisible(visible: Boolean) {
        if (hostFragmentManager == null) {
            return
        }

        if (visible) {
            // The dialog is added under the tag "ErrorDialog". dismissAllowingStateLoss below can
            // close it even after the host has saved its state.
            show(hostFragmentManager!!, "ErrorDialog")
        } else {
            // 仅在已关联到FragmentManager时关闭
            if (fragmentManager != null) {
                dismissAllowingStateLoss()
            }
        }
    }

}
