/*
 * Compound view for one item of an identity-verification list. It inflates its own layout, fills
 * title, content, index and icon from XML attributes, and lets code replace the content, icon and
 * index background later. keepIconStyle picks which of two image views shows the icon.
 */
package network.mintex.module_kyc.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import network.mintex.module_kyc.R
import app.kyc.flow.hide
import app.kyc.flow.show

class VerifyIdentityItem : ConstraintLayout {

    var indexView: TextView? = null

    var titleView: TextView? = null

    var iconView: ImageView? = null

    var iconKeeperView: ImageView? = null

    var contentView: TextView? = null

    var indexBgFirst: ImageView? = null

    var indexBgSecond: ImageView? = null

    /**
     * Chooses which image view setIcon fills. It is read from kyc_keep_icon_style during
     * inflation, and changing it later affects only later setIcon calls.
     */
    var keepIconStyle = false;

    /**
     * Every constructor ends in initView, so the child view fields are assigned as soon as
     * construction returns.
     */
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


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
        : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Puts the same drawable behind the index text and into the second background image; the
     * caller decides which of them is visible.
     */
    fun setIndexBackground(drawable: Drawable){
        indexView?.background = drawable
        indexBgSecond?.setImageDrawable(drawable)
    }

    fun setContent(content: String) {
        contentView?.text = content
    }

    fun setIcon(drawable: Drawable) {
        // After each call exactly one of the two icon views is shown, so switching keepIconStyle
        // and calling again moves the icon.
        if (keepIconStyle) {
            iconKeeperView?.setImageDrawable(drawable)
            iconKeeperView?.show()
            iconView?.hide()
        } else {
            iconKeeperView?.hide()
            iconView?.setImageDrawable(drawable)
            iconView?.show()
        }
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        // Inflates into this view, so the lookups below find its own children and rely on those
        // ids being in layout_kyc_verify_item.
        View.inflate(context, R.layout.layout_kyc_verify_item, this)
        var typeArray: TypedArray?
        indexView = findViewById(R.id.tv_item_index_1)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        iconView = findViewById(R.id.iv_icon)
        iconKeeperView = findViewById(R.id.iv_icon_keeper)
        indexBgFirst = findViewById(R.id.iv_item_index_bg_1)
        indexBgSecond = findViewById(R.id.iv_item_index_bg_2)
        // With no attributes, the text, icon and visibility stay as the layout defines them.
        attrs?.let {
            typeArray = context.obtainStyledAttributes(it, R.styleable.VerifyIdentityItem)
            val title = typeArray?.getString(R.styleable.VerifyIdentityItem_kyc_title) ?: ""
            val content = typeArray?.getString(R.styleable.VerifyIdentityItem_kyc_content) ?: ""
            val icon = typeArray?.getDrawable(R.styleable.VerifyIdentityItem_kyc_icon)
            val indexBg = typeArray?.getDrawable(R.styleable.VerifyIdentityItem_kyc_index_bg)
            val index = typeArray?.getString(R.styleable.VerifyIdentityItem_kyc_index) ?: ""
            // Set before setIcon below, so the attribute icon lands in the view this flag selects.
            this.keepIconStyle = typeArray?.getBoolean(R.styleable.VerifyIdentityItem_kyc_keep_icon_style,false)?:false
            titleView?.text = title
            contentView?.text = content
            indexView?.text = index
            // Without kyc_index_bg, the first background and the index text show; with it, only the
            // second background shows, drawn with it.
            if (indexBg == null) {
                indexBgFirst?.show()
                indexView?.show()
                indexBgSecond?.hide()
            } else {
                indexBgFirst?.hide()
                indexView?.hide()
                setIndexBackground(indexBg)
                indexBgSecond?.show()
            }
            if (icon != null) {
                setIcon(icon)
            }
            // Recycled only after every attribute has been read.
            typeArray?.recycle()
        }
    }
}
