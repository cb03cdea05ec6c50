/*
 * Title bar for the camera screens. It inflates its layout into itself, keeps the back icon and
 * progress bar found there, and passes icon and progress setters on to them. A tap on the back
 * hotspot finishes the hosting Activity.
 */
package network.mintex.module_kyc.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import network.mintex.module_kyc.R

class CustomCameraTitle : ConstraintLayout {

    private var context: Context? = null

    private var leftIcon: ImageView? = null
    private var progressBar: CustomProgressBar? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Sets the listener on the icon only. The back hotspot keeps the finish handler set in
     * initView.
     */
    fun setLeftIconClick(listener: OnClickListener) {
        leftIcon?.setOnClickListener(listener)
    }

    fun setLeftIcon(resId: Int) {
        leftIcon?.setImageResource(resId)
    }

    /**
     * Passed to CustomProgressBar, which turns cur against its max into a fill width. If the
     * layout lacked kyc_progress_bar, the safe call does nothing.
     */
    fun setProgress(cur: Int) {
        progressBar?.setProgress(cur)
    }

    fun setMaxProgress(max: Int) {
        progressBar?.setMaxProgress(max)
    }

    private fun initView(context: Context) {
        this.context = context
        inflate(context, R.layout.layout_camera_title, this)

        leftIcon = findViewById(R.id.iv_back)
        progressBar = findViewById(R.id.kyc_progress_bar)

        findViewById<View>(R.id.hotspot_back)?.setOnClickListener {
            onBackClick()
        }
    }

    /**
     * The context given to the constructor must be an Activity, or this cast throws
     * ClassCastException.
     */
    private fun onBackClick() {
        (context as Activity).finish()
    }
}
