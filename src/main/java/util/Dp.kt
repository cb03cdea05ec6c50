/*
 * Adds dp properties: Int delegates to DimenUtil.dpToPx, while Float multiplies by the system
 * density itself.
 */
package util

import android.content.res.Resources
import app.kyc.flow.DimenUtil

/**
 * Reads the receiver as dp and gives pixels: an Int rounds half up, a Float is not rounded.
 */
val Int.dp: Int
    get() = DimenUtil.dpToPx(this)

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
