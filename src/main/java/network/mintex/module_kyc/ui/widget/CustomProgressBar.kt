/*
 * Horizontal progress bar whose fill is an image, with its layout width set to a fraction of the
 * bar's measured width. Progress and max come from XML attributes or the setters. Every change,
 * and every measure pass, recomputes the width through updateProgressWidth.
 */
package network.mintex.module_kyc.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import network.mintex.module_kyc.R

class CustomProgressBar : ConstraintLayout {


    private var progressImage: ImageView? = null

    //每一步的最大值，即"max="用于计算进度条显示百分比
    private var maxValue = 100

    //当前步的进度, "progress=" 用于计算显示进度条宽度
    private var progress = 0

    /**
     * Stays 0 until the first measure, so setters called earlier give a fill width of 0 until
     * onMeasure repeats the calculation.
     */
    private var measuredWidth: Int = 0 //测量进度条宽度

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

    fun setProgress(cur: Int) {
        progress = cur
        updateProgressWidth()
    }

    fun setMaxProgress(max: Int) {
        maxValue = max
        updateProgressWidth()
    }

    fun getMaxProgress(): Int {
        return maxValue
    }

    fun setProgressColor(color: Int) {
        progressImage?.setColorFilter(color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获取测量后的宽度
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        updateProgressWidth()
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.layout_progress_bar, this)

        progressImage = findViewById(R.id.iv_progress)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar)
            maxValue = typedArray.getInt(R.styleable.CustomProgressBar_max, 100)
            progress = typedArray.getInt(R.styleable.CustomProgressBar_progress, 0)

            typedArray.recycle()
        }
    }

    //根据当前进度条步数设置进度条宽度
    private fun updateProgressWidth() {
        // Progress at or above max fills the whole width. Otherwise the integer math multiplies
        // before dividing, for example 300 * 2 / 5 = 120 px. With max 0, only a negative progress
        // reaches the division, which then throws ArithmeticException.
        val progressWidth = if (progress >= maxValue) {
            measuredWidth
        } else {
            measuredWidth * progress / maxValue
        }

        val layoutParams = progressImage?.layoutParams
        layoutParams?.width = progressWidth

        // Assigning layoutParams back to the image makes it request a layout with the new width.
        progressImage?.layoutParams = layoutParams
    }
}
