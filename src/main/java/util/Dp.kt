package util

import android.content.res.Resources

/**
 * Reads the receiver as dp and gives pixels: an Int rounds half up, a Float is not rounded.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
