/*
 * Adapter base that styles each bound row's itemView with the cached "page_theme" value, if one
 * exists. Subclasses call super.convert and then bind their own views.
 */
package base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import state.AppContainer
import kyc.pagestyle.PageStyler
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams

abstract class ThemedQuickAdapter<T, VH : BaseViewHolder> : BaseQuickAdapter<T, VH> {
    constructor(@LayoutRes layoutResId: Int) : this(layoutResId, null)
    constructor(@LayoutRes layoutResId: Int, data: MutableList<T>?) : super(layoutResId, data)

    override fun convert(holder: VH, item: T) {
        // Read on every bind, so rows bound after a theme change pick up the new style.
        val pageStyleParams = AppContainer.getInstance().getState<PressLogicKycGlobalPageParams?>("page_theme").value
        if (pageStyleParams != null) {
            PageStyler(context).applyPageStyle(holder.itemView, pageStyleParams)
        }
    }
}
