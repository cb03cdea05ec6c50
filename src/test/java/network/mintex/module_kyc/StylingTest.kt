/*
 * Checks that the style calls on VerifyBlocManager restyle a screen that is already open: the
 * light and dark page colours, the theme tint, and the button fill, radius, text colour and
 * gradient. It also walks the view tree of several screens in each style and requires a minimum
 * contrast between every text lying directly on the page and the page background. The style is
 * global state in VerifyBlocManager, so each test resets it before building its screens.
 */
package network.mintex.module_kyc

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import network.mintex.module_kyc.export.VerifyBlocManager
import network.mintex.module_kyc.ui.activity.CaptureDocumentFrontResultActivity
import network.mintex.module_kyc.ui.activity.SelfieLearnActivity
import network.mintex.module_kyc.ui.activity.VerifyDocumentActivity
import network.mintex.module_kyc.ui.activity.VerifyInfoActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** VerifyBlocManager's style calls restyle the tagged views of an open screen. */
@RunWith(RobolectricTestRunner::class)
class StylingTest : StubServerTest() {

    /**
     * Setting LIGHT first gives each test the same starting style, whatever earlier tests left
     * behind.
     */
    private fun open(): VerifyInfoActivity {
        VerifyBlocManager.updateStyle(VerifyBlocStyle.LIGHT)
        return Robolectric.buildActivity(VerifyInfoActivity::class.java).setup().get()
    }

    @Test
    fun lightAndDarkStyleRecolourThePage() {
        val screen = open()
        val title = screen.findViewById<TextView>(R.id.tv_subtitle)
        // The root background is a plain colour in both styles.
        assertEquals(Color.WHITE, (screen.binding.root.background as ColorDrawable).color)
        assertEquals(Color.rgb(13, 18, 29), title.currentTextColor)
        // The screen stays open, so the colour change has to reach its existing views.
        VerifyBlocManager.updateStyle(VerifyBlocStyle.DARK)
        assertEquals(Color.BLACK, (screen.binding.root.background as ColorDrawable).color)
        assertEquals(Color.WHITE, title.currentTextColor)
    }

    @Test
    fun themeAndButtonUpdatesRestyleTheOpenScreen() {
        val screen = open()
        val button = screen.binding.nextText
        VerifyBlocManager.updateThemeColor(Color.RED)
        // PorterDuffColorFilter equality compares both the colour and the mode.
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
            screen.findViewById<ImageView>(R.id.iv_light).colorFilter)

        VerifyBlocManager.updateButtonBackgroundColor(Color.BLUE)
        VerifyBlocManager.updateButtonRoundRadius(10f)
        VerifyBlocManager.updateButtonTextColor(Color.YELLOW)
        val solid = button.background as GradientDrawable
        assertEquals(Color.BLUE, solid.color!!.defaultColor)
        // The radius is given in dp and applied in pixels, so 10 at density 2 becomes 20 px.
        assertEquals(10f * Resources.getSystem().displayMetrics.density, solid.cornerRadius)
        assertEquals(Color.YELLOW, button.currentTextColor)

        VerifyBlocManager.updateButtonBackgroundGradient(Color.GREEN, Color.CYAN)
        // The gradient replaces the solid fill, with its colours kept in the order given.
        assertArrayEquals(intArrayOf(Color.GREEN, Color.CYAN), (button.background as GradientDrawable).colors)
    }

    /** Texts that lie on the page itself (tips, Retake, "Powered by") read on its background in both styles. */
    @Test
    fun pageTextsReadInLightAndDark() {
        // Collects visible TextViews that have text and no background of their own, and descends
        // only through groups without a background; a hidden view or a view with a background cuts
        // off its whole subtree, because text there sits on that background instead.
        fun onPage(view: View): List<TextView> = when {
            view.visibility != View.VISIBLE || view.background != null -> emptyList()
            view is TextView -> if (view.text.isNullOrEmpty()) emptyList() else listOf(view)
            view is ViewGroup -> view.children.flatMap { onPage(it) }.toList()
            else -> emptyList()
        }
        val picture = android.content.Intent().putExtra("key_picture_uri", "file:///tmp/picture.jpg")
        for (style in VerifyBlocStyle.values()) {
            VerifyBlocManager.updateStyle(style)
            listOf(Robolectric.buildActivity(VerifyInfoActivity::class.java), Robolectric.buildActivity(SelfieLearnActivity::class.java),
                Robolectric.buildActivity(VerifyDocumentActivity::class.java),
                Robolectric.buildActivity(CaptureDocumentFrontResultActivity::class.java, picture)).forEach { controller ->
                val page = controller.setup().get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
                val bg = (page.background as ColorDrawable).color
                page.children.flatMap { onPage(it) }.forEach {
                    // The contrast ratio, which runs from 1 to 21, must be at least 2.5, and the
                    // message names the style and the text.
                    assertTrue("$style ${it.text}", ColorUtils.calculateContrast(it.currentTextColor, bg) >= 2.5)
                }
            }
        }
    }
}
