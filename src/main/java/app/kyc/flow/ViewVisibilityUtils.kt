/*
 * Sets a view's visibility through Kotlin extensions, with an object that forwards to them for
 * callers that want plain function calls.
 */
package app.kyc.flow

import android.view.View

/**
 * hide keeps the view's space (INVISIBLE), gone gives it up (GONE).
 */
object ViewVisibilityUtils {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun gone(view: View) = view.gone()
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * visible is a second name for show.
 */
fun View.visible() = show()

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
