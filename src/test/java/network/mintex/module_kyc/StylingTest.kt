package network.mintex.module_kyc

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import network.mintex.module_kyc.export.VerifyBlocManager
import network.mintex.module_kyc.ui.activity.VerifyInfoActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** VerifyBlocManager's style calls restyle the tagged views of an open screen. */
@RunWith(RobolectricTestRunner::class)
class StylingTest : StubServerTest() {

    private fun open(): VerifyInfoActivity {
        VerifyBlocManager.updateStyle(VerifyBlocStyle.LIGHT)
        return Robolectric.buildActivity(VerifyInfoActivity::class.java).setup().get()
    }

    @Test
    fun lightAndDarkStyleRecolourThePage() {
        val screen = open()
        val title = screen.findViewById<TextView>(R.id.tv_subtitle)
        assertEquals(Color.WHITE, (screen.binding.root.background as ColorDrawable).color)
        assertEquals(Color.rgb(13, 18, 29), title.currentTextColor)
        VerifyBlocManager.updateStyle(VerifyBlocStyle.DARK)
        assertEquals(Color.BLACK, (screen.binding.root.background as ColorDrawable).color)
        assertEquals(Color.WHITE, title.currentTextColor)
    }

    @Test
    fun themeAndButtonUpdatesRestyleTheOpenScreen() {
        val screen = open()
        val button = screen.binding.nextText
        VerifyBlocManager.updateThemeColor(Color.RED)
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
            screen.findViewById<ImageView>(R.id.iv_light).colorFilter)

        VerifyBlocManager.updateButtonBackgroundColor(Color.BLUE)
        VerifyBlocManager.updateButtonRoundRadius(10f)
        VerifyBlocManager.updateButtonTextColor(Color.YELLOW)
        val solid = button.background as GradientDrawable
        assertEquals(Color.BLUE, solid.color!!.defaultColor)
        assertEquals(10f * Resources.getSystem().displayMetrics.density, solid.cornerRadius)
        assertEquals(Color.YELLOW, button.currentTextColor)

        VerifyBlocManager.updateButtonBackgroundGradient(Color.GREEN, Color.CYAN)
        assertArrayEquals(intArrayOf(Color.GREEN, Color.CYAN), (button.background as GradientDrawable).colors)
    }
}
