/*
 * Recursively walks a view tree and restyles each view whose tag equals one of a set of tag
 * strings read from resources, taking colors, corner radii and icon resources from a
 * PressLogicKycGlobalPageParams. For each tagged view, the tag selects a branch, and the view's
 * runtime class decides what changes in that branch: text color, background drawable, color filter
 * or image. Views without a tag, or whose tag matches no branch, are left unchanged, but their
 * children are still visited. The context is dereferenced for every tag comparison, so it must be
 * non-null whenever a tagged view is reached.
 */
package kyc.pagestyle

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import app.kyc.flow.DimenUtil
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams
import network.mintex.module_kyc.ui.widget.CustomCircleCameraPreviewMask
import network.mintex.module_kyc.ui.widget.CustomProgressBar
import kotlin.math.max
import kotlin.math.min

/**
 * Holds no state besides the context, so one instance can style any number of view trees, one
 * after another, with different page params.
 */
class PageStyler(context: Context) {

    /**
     * Exposed to Java as a plain mutable field; setting it to null makes the next applyPageStyle
     * call throw at the first view that has a non-null tag.
     */
    @JvmField
    var context: Context? = context

    /**
     * Tags are compared with ==, so a view matches only if its tag equals the resource string; any
     * other tag object never matches. The else-if chain makes branches exclusive: the first tag
     * that matches wins, and the view is styled before its children.
     */
    fun applyPageStyle(view: View, pageParams: PressLogicKycGlobalPageParams) {
        view.let { self ->

            if (null != self.tag) {
                // background
                if (self.tag == context!!.getString(R.string.kyc_tag_page_bg)) {
                    // Under the page-background tag, a ViewGroup gets the color as a solid
                    // background that replaces its previous drawable.
                    if (self is ViewGroup) {
                        self.setBackgroundColor(pageParams.bgColor)
                    } else if (self is TextView) {
                        // A TextView under this tag takes the page background color as its text
                        // color, not as its background.
                        self.setTextColor(pageParams.bgColor)
                    } else if (self is CustomCircleCameraPreviewMask) {
                        // the mask is left unstyled here
                    } else if (self is ImageView) {
                        // ImageView.setColorFilter(int) tints with SRC_ATOP, so the image keeps
                        // its alpha shape but takes the background color.
                        self.setColorFilter(pageParams.bgColor)
                    }
                }
                // top left icon
                else if (self.tag == context!!.getString(R.string.kyc_tag_top_left_icon)) {
                    // nothing to style
                }
                // page title
                else if (self.tag == context!!.getString(R.string.kyc_tag_title)) {
                    // Only the color is read from the title params, and only TextViews are
                    // changed; other view types with this tag are left as they are.
                    val textParams = pageParams.textParams.titleParams
                    if (self is TextView) {
                        self.setTextColor(textParams.color)
                    }
                }
                // page sub title
                else if (self.tag == context!!.getString(R.string.kyc_tag_title_desc)) {
                    val textParams = pageParams.textParams.titleDescParams
                    if (self is TextView) {
                        self.setTextColor(textParams.color)
                    }
                }
                // item title
                else if (self.tag == context!!.getString(R.string.kyc_tag_item_title)) {
                    val textParams = pageParams.textParams.itemTitleParams
                    if (self is TextView) {
                        self.setTextColor(textParams.color)
                    }
                }
                // item sub title
                else if (self.tag == context!!.getString(R.string.kyc_tag_item_desc)) {
                    val textParams = pageParams.textParams.itemDescParams
                    if (self is TextView) {
                        self.setTextColor(textParams.color)
                    }
                }
                // item tip
                else if (self.tag == context!!.getString(R.string.kyc_tag_tip)) {
                    // nothing to style
                }
                // bottom button
                else if (self.tag == context!!.getString(R.string.kyc_tag_bottom_button)) {
                    // Button is a TextView subclass, so buttons take the TextView branch and get a
                    // rounded rectangle, while ImageViews get an oval.
                    val buttonParams = pageParams.bottomButtonParams

                    if (self is TextView) {
                        if (buttonParams.isPureColor) {
                            val shape = GradientDrawable()
                            // roundRadius is passed straight to cornerRadius, which
                            // GradientDrawable treats as pixels.
                            shape.cornerRadius = buttonParams.roundRadius
                            shape.setColor(buttonParams.pureColor)
                            self.background = shape
                        } else {
                            // LEFT_RIGHT puts gradientStartColor at the left edge and
                            // gradientEndColor at the right edge.
                            val gradientDrawable = GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                intArrayOf(
                                    buttonParams.gradientStartColor,
                                    buttonParams.gradientEndColor
                                )
                            )
                            gradientDrawable.cornerRadius = buttonParams.roundRadius
                            self.background = gradientDrawable
                        }
                        // The text color is set whether the fill is solid or a gradient.
                        self.setTextColor(buttonParams.textParams.color)
                    } else if (self is ImageView) {
                        // The oval drawable ignores roundRadius; it fills the ImageView's bounds
                        // as an ellipse.
                        if (buttonParams.isPureColor) {
                            val shape = GradientDrawable()
                            shape.shape = GradientDrawable.OVAL
                            shape.setColor(buttonParams.pureColor)
                            self.setImageDrawable(shape)
                        } else {
                            val gradientDrawable = GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                intArrayOf(
                                    buttonParams.gradientStartColor,
                                    buttonParams.gradientEndColor
                                )
                            )
                            gradientDrawable.shape = GradientDrawable.OVAL
                            self.setImageDrawable(gradientDrawable)
                        }
                    }
                }
                // main color
                else if (self.tag == context!!.getString(R.string.kyc_tag_main_color)) {
                    val mainColor = pageParams.mainColor
                    val itemBg = pageParams.itemBg
                    // EditText extends TextView, so it must be checked before the TextView case
                    // below, or edit fields would get a flat mainColor fill.
                    if (self is EditText) {
                        val normalBg = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = DimenUtil.dpToPx(8).toFloat()
                            // Both states share this fixed fill; only the focused state adds a
                            // mainColor outline. itemBg is not used for EditTexts.
                            setColor(Color.parseColor("#EBEFF2"))
                        }
                        val focusBg = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = DimenUtil.dpToPx(8).toFloat()
                            setColor(Color.parseColor("#EBEFF2"))
                            // setStroke takes its width in pixels, so this outline is one pixel
                            // wide.
                            setStroke(1, mainColor)
                        }
                        val stateListDrawable = StateListDrawable().apply {
                            // StateListDrawable picks the first entry whose state set matches: the
                            // negated focused state matches any unfocused view, and the second
                            // entry covers the focused case.
                            addState(intArrayOf(-android.R.attr.state_focused), normalBg)
                            addState(intArrayOf(android.R.attr.state_focused), focusBg)
                        }
                        self.background = stateListDrawable
                    } else if (self is ImageView) {
                        self.setColorFilter(mainColor)
                    } else if (self is TextView) {
                        // A TextView that is not an EditText gets mainColor as a solid background,
                        // whereas under the page-background tag a TextView's text was recolored
                        // instead.
                        self.setBackgroundColor(mainColor)
                    } else if (self is CustomProgressBar) {
                        self.setProgressColor(mainColor)
                    } else if (self is ViewGroup) {
                        // Requires the ViewGroup's existing background to be a GradientDrawable.
                        // Its stroke and fill are changed in place, keeping the shape and corner
                        // radii from the layout.
                        val background = self.background as GradientDrawable
                        background.setStroke(DimenUtil.dpToPx(1), mainColor)
                        background.setColor(itemBg)
                        self.background = background
                    }
                }
                // bottom bg
                else if (self.tag == context!!.getString(R.string.kyc_tag_capture_bottom_bg)) {
                    val bgColor = pageParams.bgColor
                    // The alpha is 255 × 0.75 = 191.25, truncated to 191 (0xBF) and clamped to
                    // 0..255, then moved into the top byte. bgColor's own alpha is masked off. For
                    // example, 0xFF112233 becomes 0xBF112233. The two parts share no bits, so +
                    // works like a bitwise or.
                    if (self is ViewGroup) {
                        // background color at 75% opacity
                        self.setBackgroundColor(
                            (min(255, max(0, (255 * 0.75f).toInt())) shl 24) + (bgColor and 0xffffff)
                        )
                    }
                } else if (self.tag == context!!.getString(R.string.kyc_tag_selfie_capture)) {
                    val bgColor = pageParams.bgColor
                    if (self is CustomCircleCameraPreviewMask) {
                        // fillPaint is nullable; when it is null, the safe call skips it and
                        // nothing is changed.
                        self.fillPaint?.setColor(bgColor)
                    }
                }
                // input item
                else if (self.tag == context!!.getString(R.string.kyc_tag_input_item)) {

                    val inputItemParams = pageParams.inputItemParams
                    // The when picks the first true case, so ViewGroup comes first and EditText
                    // must come before TextView, its superclass.
                    when {
                        self is ViewGroup -> {
                            val shape = GradientDrawable()
                            shape.shape = GradientDrawable.RECTANGLE
                            shape.cornerRadius = DimenUtil.dpToPx(8).toFloat()
                            shape.setColor(inputItemParams.bgColorNormal)
                            // This branch sizes the stroke with DimenUtil.dpToPx(1), while the
                            // EditText and TextView branches pass a literal 1, which is one pixel.
                            shape.setStroke(DimenUtil.dpToPx(1), inputItemParams.strokeColorNormal)
                            self.background = shape
                        }
                        // Unfocused fields get the normal fill and stroke, focused ones get the
                        // focus colors; the StateListDrawable switches between them when focus
                        // changes.
                        self is EditText -> {
                            val cornerRadius = DimenUtil.dpToPx(8).toFloat()
                            // default state
                            val normalBg = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setCornerRadius(cornerRadius)
                                setColor(inputItemParams.bgColorNormal)
                                setStroke(1, inputItemParams.strokeColorNormal)
                            }
                            // focus state
                            val focusBg = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setCornerRadius(cornerRadius)
                                setColor(inputItemParams.bgColorFocus)
                                setStroke(1, inputItemParams.strokeColorFocus)
                            }
                            // combine all states
                            val stateListDrawable = StateListDrawable().apply {
                                addState(intArrayOf(-android.R.attr.state_focused), normalBg)
                                addState(intArrayOf(android.R.attr.state_focused), focusBg)
                            }

                            self.background = stateListDrawable
                            self.setHintTextColor(inputItemParams.hintColor)
                            self.setTextColor(inputItemParams.txColor)
                            // Runs only on API 30 and above, because the check is strictly greater
                            // than Q. The cursor drawable can be null, so the tint is skipped in
                            // that case. The cursor takes the focus stroke color.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                val cursorDrawable = self.textCursorDrawable
                                cursorDrawable?.setColorFilter(inputItemParams.strokeColorFocus, PorterDuff.Mode.SRC_IN)
                            }
                        }
                        self is TextView -> {
                            val cornerRadius = DimenUtil.dpToPx(8).toFloat()
                            val shape = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setCornerRadius(cornerRadius)
                                setColor(inputItemParams.bgColorNormal)
                                setStroke(1, inputItemParams.strokeColorNormal)
                            }
                            self.background = shape
                            // Non-editable text views get only the normal-state look, since no
                            // focus variant is attached.
                            self.setTextColor(inputItemParams.txColor)
                            self.setHintTextColor(inputItemParams.hintColor)
                        }
                    }
                } else if (self.tag == context!!.getString(R.string.kyc_tag_tip_bg)) {
                    val tipBackgroundColor = pageParams.tipBackgroundColor
                    if (self is ViewGroup) {
                        val shape = GradientDrawable()
                        shape.shape = GradientDrawable.RECTANGLE
                        shape.cornerRadius = DimenUtil.dpToPx(12).toFloat()
                        shape.setColor(tipBackgroundColor)
                        // A stroke of width zero draws no outline, so only the rounded fill with a
                        // 12 radius from DimenUtil shows.
                        shape.setStroke(0, tipBackgroundColor)
                        self.background = shape
                    }
                } else if (self.tag == context!!.getString(R.string.kyc_tag_radio_button)) {
                    val radioButtonParams = pageParams.radioButton
                    if (self is RadioButton) {
                        self.setTextColor(radioButtonParams.txColor)
                        // Only on API 24 and above, since the check is strictly greater than M.
                        // SRC_IN recolors the radio icon's opaque pixels with iconColor and keeps
                        // its alpha.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            val radioButtonDrawable = self.buttonDrawable
                            radioButtonDrawable?.setColorFilter(radioButtonParams.iconColor, PorterDuff.Mode.SRC_IN)
                        }
                    }
                }
                // icon drop down
                else if (self.tag == context!!.getString(R.string.kyc_tag_icon_drop_down)) {
                    val iconParams = pageParams.icon
                    if (self is ImageView) {
                        // dlgDropDown is used as a drawable resource id and replaces whatever
                        // image the layout set.
                        self.setImageResource(iconParams.dlgDropDown)
                    }
                } else if (self.tag == context!!.getString(R.string.kyc_tag_not_editable_textview)) {
                    // An EditText tagged this way also matches, because the check is for TextView.
                    // It gets a flat fill with no stroke and no focus state.
                    if (self is TextView) {
                        val shape = GradientDrawable()
                        shape.shape = GradientDrawable.RECTANGLE
                        shape.cornerRadius = DimenUtil.dpToPx(8).toFloat()
                        shape.setColor(pageParams.textParams.disableTextViewBackgroundColor)
                        shape.setStroke(0, pageParams.textParams.disableTextViewBackgroundColor)
                        self.background = shape
                        self.setTextColor(pageParams.textParams.disableTextViewTextColor)
                    }
                } else if (self.tag == context!!.getString(R.string.kyc_tag_item_top_bg)) {
                    if (self is ImageView) {
                        val shape = GradientDrawable()
                        shape.shape = GradientDrawable.RECTANGLE
                        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and
                        // bottom-left, so this rounds only the two top corners and leaves the
                        // bottom ones square.
                        shape.cornerRadii = floatArrayOf(
                            DimenUtil.dpToPx(12).toFloat(), DimenUtil.dpToPx(12).toFloat(),
                            DimenUtil.dpToPx(12).toFloat(), DimenUtil.dpToPx(12).toFloat(),
                            DimenUtil.dpToPx(0).toFloat(), DimenUtil.dpToPx(
                                0
                            ).toFloat(), DimenUtil.dpToPx(0).toFloat(), DimenUtil.dpToPx(0).toFloat()
                        )
                        shape.setColor(pageParams.textParams.itemTitleBackground)
                        shape.setStroke(0, pageParams.textParams.itemTitleBackground)
                        // The shape is set as the image content, not the background, so it is
                        // drawn according to the ImageView's scale type.
                        self.setImageDrawable(shape)
                    }
                } else if (self.tag == context!!.getString(R.string.kyc_tag_item_bottom_bg)) {
                    if (self is ImageView) {
                        val shape = GradientDrawable()
                        shape.shape = GradientDrawable.RECTANGLE
                        // This is the reverse of the top piece: the top corners are square and the
                        // bottom-left and bottom-right corners are rounded.
                        shape.cornerRadii = floatArrayOf(
                            DimenUtil.dpToPx(0).toFloat(),
                            DimenUtil.dpToPx(0).toFloat(),
                            DimenUtil.dpToPx(0).toFloat(),
                            DimenUtil.dpToPx(0).toFloat(),
                            DimenUtil.dpToPx(12).toFloat(),
                            DimenUtil.dpToPx(12).toFloat(),
                            DimenUtil.dpToPx(12).toFloat(),
                            DimenUtil.dpToPx(12).toFloat()
                        )
                        // The fill is transparent, so only an outline in itemTitleBackground is
                        // drawn, while the top piece is filled with that same color.
                        shape.setColor(Color.TRANSPARENT)
                        shape.setStroke(
                            DimenUtil.dpToPx(1),
                            pageParams.textParams.itemTitleBackground
                        )
                        self.setImageDrawable(shape)
                    }
                } else if (self.tag == context!!.getString(R.string.kyc_tag_power_by)) {
                    // powerByIcon is used as a drawable resource id for the ImageView.
                    val iconPowerBy = pageParams.powerByIcon
                    if (self is ImageView) {
                        self.setImageResource(iconPowerBy)
                    }
                }
            }

            // Recursion is depth-first and visits every child of every ViewGroup, tagged or not,
            // so the stack depth grows with the depth of the view tree.
            if (self is ViewGroup) {
                self.children.forEach {
                    applyPageStyle(it, pageParams)
                }
            }
        }
    }
}
