/*
 * Shows one country name per row, after the themed base has styled the row.
 */
package country

import android.widget.TextView
import base.ThemedQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.SupportCountryItem

class CountryAdapter : ThemedQuickAdapter<SupportCountryItem, BaseViewHolder>(
    R.layout.item_country_list
) {

    override fun convert(holder: BaseViewHolder, item: SupportCountryItem) {
        // Styling runs first, then the name text is set.
        super.convert(holder, item)
        val countryName = holder.getView<TextView>(R.id.tv_country_name)
        countryName.text = item.countryName
    }
}
