/*
 * Toolbar with a title and a back icon. It inflates its layout into itself and then reads the
 * optional title and left-icon attributes from XML. By default both the icon and the surrounding
 * hotspot finish the hosting Activity, and setLeftIconClick replaces only the hotspot's handler.
 */
package network.mintex.module_kyc.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import network.mintex.module_kyc.R

class CustomNaviBar : ConstraintLayout {

    private var context: Context? = null

    private var titleView: TextView? = null
    private var leftIcon: ImageView? = null
    private var backHotSpot: View? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    fun setLeftIconClick(listener: OnClickListener) {
        // Replaces the hotspot handler set in initView. The icon keeps its own handler, which
        // finishes the Activity.
        backHotSpot?.setOnClickListener(listener)
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        this.context = context
        inflate(context, R.layout.layout_toolbar, this)

        titleView = findViewById(R.id.tv_title)
        leftIcon = findViewById(R.id.iv_back)
        backHotSpot = findViewById(R.id.back_hot_spot)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNaviBar)

            val title = typedArray.getString(R.styleable.CustomNaviBar_title)
            // -1 marks an absent icon_left attribute, in which case the icon from the layout
            // stays.
            val resId = typedArray.getResourceId(R.styleable.CustomNaviBar_icon_left, -1)

            // A missing title attribute gives null, which the TextView shows as empty text.
            titleView?.text = title
            if (resId != -1) {
                leftIcon?.setImageResource(resId)
            }

            // The TypedArray is recycled only after both values have been read from it.
            typedArray.recycle()
        }

        // These handlers are set whether or not attrs is null, so views created in code also get
        // the back behaviour.
        leftIcon?.setOnClickListener { onBackClick() }
        backHotSpot?.setOnClickListener { onHotSpotClick() }
    }

    /**
     * The context must be an Activity, or this cast throws ClassCastException. onHotSpotClick
     * relies on the same cast.
     */
    private fun onBackClick() {
        (context as Activity).finish()
    }

    private fun onHotSpotClick() {
        (context as Activity).finish()
    }
}
