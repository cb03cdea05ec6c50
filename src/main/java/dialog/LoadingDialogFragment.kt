/*
 * A transparent, undimmed loading dialog that shows a rounded card and an animated GIF loaded
 * through Glide. The card's colours follow KycPageStyle.pageStyle. It is shown and hidden through
 * setVisible on the host manager given to the constructor. Unlike the error dialog, it has no
 * fallback host, so an instance created without one dismisses itself in onCreate.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import kyc.flow.KycPageStyle
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import app.kyc.flow.DimenUtil

/**
 * 加载dialog
 * 用于做加载页面
 *
 */
class LoadingDialogFragment(hostFragmentManager: FragmentManager? = null) : DialogFragment() {
    @JvmField
    var hostFragmentManager: FragmentManager? = hostFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy restored after rotation has no host to hide it; the activity shows its own.
        if (hostFragmentManager == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setDimAmount(0.0f)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val root = LayoutInflater.from(context).inflate(
            R.layout.dialog_loading,
            container, false
        )
        val theme = KycPageStyle.pageStyle
        val tvLoading = root.findViewById<TextView>(R.id.tv_loading)
        val ivBg = root.findViewById<ImageView>(R.id.iv_bg)

        // The card is a rectangle with a 10 dp corner radius, converted to pixels by
        // DimenUtil.dpToPx. setStroke(0, 0) leaves it without a visible border.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = DimenUtil.dpToPx(10).toFloat()
        // LIGHT gives a white card with dark text (13, 18, 29). Any other style gives a dark card
        // (28, 33, 43) with white text.
        val color = if (theme == VerifyBlocStyle.LIGHT) {
            drawable.setColor(Color.rgb(255, 255, 255))
            drawable.setStroke(0, 0)
            Color.rgb(13, 18, 29)

        } else {
            drawable.setColor(Color.rgb(28, 33, 43))
            drawable.setStroke(0, 0)
            Color.rgb(255, 255, 255)

        }
        ivBg.setImageDrawable(drawable)
        tvLoading.setTextColor(color)

        // Passing this fragment to Glide ties the GIF load to the fragment's lifecycle.
        Glide.with(this@LoadingDialogFragment).asGif().load(R.mipmap.loading)
            .into(root.findViewById<ImageView>(R.id.iv_loading))

        return root
    }

    fun setVisible(visible: Boolean) {
        if (hostFragmentManager == null) {
            return
        }

        if (visible) {
            // The dialog is added under the tag "LoadingDialog". Hiding is a no-op when the dialog
            // is not attached to a manager.
            show(hostFragmentManager!!, "LoadingDialog")
        } else {
            // 仅在已关联到FragmentManager时关闭
            if (fragmentManager != null) {
                dismissAllowingStateLoss()
            }
        }
    }

}
