/*
 * Lists countries grouped by letter. Each section row shows its letter and a nested list driven by
 * a new CountryAdapter. A tap on a country name is sent to the one listener registered on this
 * adapter.
 */
package country

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.ThemedQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.SupportCountryItem
import network.mintex.module_kyc.entity.ui.data.SupportCountrySection

class CountrySectionAdapter : ThemedQuickAdapter<SupportCountrySection, BaseViewHolder>(
    R.layout.item_country_section
) {

    private var listener: OnCountrySelectedListener? = null

    private fun bindSection(holder: BaseViewHolder, item: SupportCountrySection) {
        // Called from a private helper, but it still reaches the ThemedQuickAdapter styling,
        // because super calls bind statically.
        super.convert(holder, item)
        val tvCountryLetter = holder.getView<TextView>(R.id.tv_country_letter)
        val rvCountryList = holder.getView<RecyclerView>(R.id.rv_country_list)

        // 国家列表adapter设置
        val countryAdapter = CountryAdapter()
        rvCountryList.layoutManager = LinearLayoutManager(context)
        rvCountryList.adapter = countryAdapter

        tvCountryLetter.text = item.countryLetter
        countryAdapter.setNewData(item.countryList)
        countryAdapter.setOnItemChildClickListener { _, _, i ->
            val countryList = item.countryList
            // i is the tapped position in the nested list and indexes item.countryList. Nothing
            // happens if the list or the listener is null.
            val supportCountryItem = countryList?.get(i)
            val l = listener
            if (countryList != null && supportCountryItem != null && l != null) {
                l.onCountrySelected(supportCountryItem)
            }
        }
        // Only taps on the name view reach the handler above.
        countryAdapter.addChildClickViewIds(R.id.tv_country_name)
    }

    fun setOnCountrySelectedListener(listener: OnCountrySelectedListener) {
        // The listener is read when a tap happens, so rows bound before this call still report to
        // it.
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: SupportCountrySection) {
        this.bindSection(holder, item)
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(item: SupportCountryItem)
    }
}
