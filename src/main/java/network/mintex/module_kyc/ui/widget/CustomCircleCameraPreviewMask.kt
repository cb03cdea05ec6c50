/*
 * Draws a dimmed overlay over a camera preview with a clear round window in the centre and a
 * stroked ring around it. The centre can optionally show a countdown number on a translucent disc
 * or a selfie icon, and a progress arc can run along the ring. onSizeChanged derives the centre
 * and both radii from the view size, and onDraw reads them together with the public flags and
 * paints. Only setStrokeColor invalidates, so after changing a flag or countdown the caller must
 * trigger a redraw for it to show. getFaceValidArea returns the square around the inner face
 * circle from the same geometry.
 */
package network.mintex.module_kyc.ui.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.kyc.flow.toDp
import network.mintex.module_kyc.R
import kotlin.math.max
import kotlin.math.min

class CustomCircleCameraPreviewMask : View {

    @JvmField
    var showCountdown = false // 中心显示的倒计时
    @JvmField
    var showSelfieIcon = false // 中心显示的icon
    // 目标显示倒计时
    @JvmField
    var countdown: Int = 3
    // 录制前的倒计时，只由LivenessCountDownTimer写入
    @JvmField
    var recordCountdown: Int = 3
    @JvmField
    var hasStrokeColor = false

    @JvmField
    var strokePaint: Paint? = null
    private var arcPaint: Paint? = null // mask中央的弧形paint
    @JvmField
    var fillPaint: Paint? = null

    /**
     * Both radii and the centre stay 0 until onSizeChanged runs. Drawing or calling
     * getFaceValidArea before layout therefore uses a zero-size circle.
     */
    private var faceRadius: Float = 0f // 人像框的半径
    private var circleRadius: Float = 0f // 外圆框的半径
    private var centerX: Float = 0f
    private var centerY: Float = 0f

    // 是否显示中央弧形进度
    var showProgressArc = false
    // 占四象限的哪一个
    private var arcQuadrant = 3

    // 整个mask的颜色
    private var maskColor: Int = Color.argb(191, 0, 0, 0)
    // 圆背景的颜色
    private var strokeColor = Color.rgb(51, 64, 67)
    private var textColor = Color.rgb(255, 255, 255)

    private var strokeWidth = 14.toDp()
    private var arcStrokeWidth = 11.toDp()

    /**
     * This (Context, AttributeSet) constructor is the only one declared, so creating the view
     * needs a non-null AttributeSet. The paints are built from the default colours and widths, and
     * arcPaint keeps the stroke colour it gets here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = maskColor
        }

        strokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@CustomCircleCameraPreviewMask.strokeWidth
            color = strokeColor
        }

        arcPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = arcStrokeWidth
            color = strokeColor
            strokeCap = Paint.Cap.ROUND
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The outer rectangle runs clockwise on screen and the circle is added counter-clockwise.
        // Under the default non-zero fill rule their windings cancel inside the circle, so only
        // the area outside it is filled and the preview shows through a round hole.
        Path().apply {
            moveTo(0f, 0f)
            lineTo(width.toFloat(), 0f)
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            addCircle(centerX, centerY, circleRadius, Path.Direction.CCW)
            canvas?.drawPath(this, fillPaint!!)

            // The ring is stroked along circleRadius, so half its width lies over the mask and
            // half lies inside the hole.
            canvas?.drawCircle(centerX, centerY, circleRadius, strokePaint!!)
        }

        if (showCountdown) {
            var discPaint = Paint().apply {
                // Alpha 255 * 0.4 = 102, clamped to 0..255, is shifted into the top byte and added
                // to maskColor's RGB with its alpha cleared. With the default black mask this
                // gives a 40%-opaque black disc.
                color = (min(255, max(0, (255 * 0.4f).toInt())) shl 24) + (maskColor and 0x00FFFFFF)
                style = Paint.Style.FILL
                isAntiAlias = true
            }
            var textPaint = Paint().apply {
                color = textColor
                isAntiAlias = true
                textSize = 48.toDp()
                textAlign = Paint.Align.CENTER
            }
            val fontMetrics = textPaint.fontMetrics
            // The baseline is centerY − (top + bottom) / 2. Since top is negative and bottom
            // positive, this puts the middle of the font box on centerY.
            val baseline = centerY - fontMetrics.top / 2 - fontMetrics.bottom / 2

            // The disc radius is a third of the face radius. For example, a 1080 px wide view
            // gives faceRadius 400 and a disc of about 133 px.
            val iconRadius = faceRadius / 3
            canvas?.run {
                // 圆形遮罩
                drawCircle(centerX, centerY, iconRadius, discPaint)
                // 中间文字
                drawText(countdown.toString(), centerX, baseline, textPaint)
            }
        }

        if (showSelfieIcon) {
            // The bitmap is decoded from resources on every draw while showSelfieIcon is set.
            val selfieIcon = BitmapFactory.decodeResource(resources, R.mipmap.selfie_full_fill)
            val iconRadius = faceRadius / 3
            canvas?.run {
                val src = Rect(0, 0, selfieIcon.width, selfieIcon.height)// 截取bitmap中要显示的区域
                val showRect =
                    Rect(
                        (centerX - iconRadius).toInt(),
                        (centerY - iconRadius).toInt(),
                        (centerX + iconRadius).toInt(),
                        (centerY + iconRadius).toInt()
                    ) // 显示bitmap的区域
                drawBitmap(selfieIcon, src, showRect, Paint().apply {
                    isAntiAlias = true
                }) // 把bitmap加载到画布上
            }
        }

        // The arc's bounds are the ring's circle, so the arc is drawn on top of the ring.
        if (showProgressArc) {
            // 外圆直径的矩形
            val rectF =
                RectF(
                    centerX - circleRadius,
                    centerY - circleRadius,
                    centerX + circleRadius,
                    centerY + circleRadius
                )
            // Android angles grow clockwise from 3 o'clock, so the 90° start is the bottom of the
            // circle. Quadrant 1 sweeps 270°, quadrant 2 sweeps 180°, and any other value,
            // including the default 3, sweeps 90°.
            val spread = when (arcQuadrant) {
                1 -> 270F
                2 -> 180F
                else -> 90F
            }

            canvas?.apply {
                drawArc(rectF, 90F, spread, false, arcPaint!!)
            }

        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer halves are used here, so a 1081 px width gives centerX 540.
        centerX = (width / 2).toFloat()
        centerY = (height / 2).toFloat()
        // Both radii depend only on width, so height moves only centerY. The ring sits outside the
        // face circle by the full stroke width plus 2dp, for example 400 + 14dp + 2dp.
        faceRadius = (width / 2.7).toFloat()
        circleRadius = faceRadius + strokePaint!!.strokeWidth + 2.toDp()
    }

    /**
     * Updates the ring paint and redraws. The progress arc keeps the colour it was built with.
     */
    fun setStrokeColor(color: Int) {
        strokeColor = color
        strokePaint?.run {
            this.color = color
            invalidate()
        }
    }

    /**
     * Returns the square around the inner face circle in this view's coordinates, truncated to
     * ints. For example, centre (540, 960) and radius 400 give Rect(140, 560, 940, 1360).
     */
    fun getFaceValidArea(): Rect {
        return Rect(
            (centerX - faceRadius).toInt(),
            (centerY - faceRadius).toInt(),
            (centerX + faceRadius).toInt(),
            (centerY + faceRadius).toInt()
        )
    }
}
