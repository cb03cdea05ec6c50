/*
 * Sends taps on any ClickableSpan of a TextView to one callback, by mapping the release point to a
 * character offset and checking for spans there.
 */
package app.ui.widget

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import android.text.method.LinkMovementMethod

/**
 * A tap released on a link calls clicked instead of the link's own action, so the URL is not
 * opened by the system. Other touches go to LinkMovementMethod.
 */
class ActionLinkMovementMethod(private val clicked: () -> Unit) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            // Subtracting the top padding and adding the scroll moves the touch into layout space:
            // y 120, padding 20, scroll 40 gives 140.
            val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isNotEmpty()) {
                clicked()
                // Returning true consumes the release, so the span's own onClick never runs.
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
