/*
 * Converts dp to pixels with the system display density; dp keeps the raw product and dpToPx
 * rounds it to an Int.
 */
package app.kyc.flow

import android.content.res.Resources

object DimenUtil {
    /**
     * Uses the system display metrics, so no Context is needed. Rounds half up: 10dp at density
     * 2.75 gives 28px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp(dp) + 0.5f).toInt()

    fun dp(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}

/**
 * Reads the receiver as dp and gives pixels, unrounded.
 */
fun Int.toDp(): Float = DimenUtil.dp(this)
