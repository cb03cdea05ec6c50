/*
 * Puts a divider between RecyclerView rows: getItemOffsets reserves the drawable's height under
 * each row, and onDraw paints the drawable there on each pass.
 */
package widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable, at its intrinsic height and the list's width inside padding, below every
 * row but the last. A null drawable draws nothing.
 */
class CountryDividerDecoration(private val drawable: Drawable?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last adapter position is itemCount - 1, so in a list of 5 rows, positions 0 to 3 get
        // the offset.
        if (drawable != null && parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = drawable.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) < state.itemCount - 1) {
                // With a child bottom of 300 and a bottom margin of 8, the divider spans 308 to
                // 308 plus the intrinsic height.
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
    }
}
