/*
 * Shows the supported countries grouped into lettered sections, lets the user narrow them with a
 * case-insensitive name search, and returns the tapped country as the activity result. The full
 * section list arrives as a serializable intent extra and is kept unchanged. Each edit of the
 * search field builds a new filtered list of sections that replaces the adapter's data, or shows a
 * no-result message when nothing matches. The key for the result extra is not fixed here but read
 * from the launching intent.
 */
package network.mintex.module_kyc.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import binding.VerifyCountryListBinding
import country.CountrySectionAdapter
import kyc.flow.KycPageStyle
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.ui.data.SupportCountryItem
import network.mintex.module_kyc.entity.ui.data.SupportCountrySection
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import app.kyc.flow.ViewVisibilityUtils
import widget.CountryDividerDecoration

/**
 * 国家列表页面，支持按名称搜索，选中后返回所选国家
 * */
class VerifyCountryListActivity : BaseActivity<VerifyCountryListBinding>() {

    /**
     * Key under which the chosen country is put into the result intent. It is copied from the
     * "key_result_selected_country" extra, so the caller decides the key.
     */
    private var selectedCountryKey: String = ""
    private val adapter = CountrySectionAdapter()
    /**
     * Unfiltered source for every search. Filtering builds new sections instead of changing these.
     */
    private var countryList: ArrayList<SupportCountrySection> = ArrayList()

    override fun initFragments() {
        super.initFragments()
        binding.rvCountrySection.layoutManager = LinearLayoutManager(this)
        binding.rvCountrySection.adapter = adapter
        // The light page style gets the light divider, and any other style falls back to the dark
        // one.
        val divider = if (KycPageStyle.pageStyle == VerifyBlocStyle.LIGHT) {
            Log.i(tag, "initView: update divider drawable")
            R.drawable.divider_country_light
        } else {
            R.drawable.divider_country_dark
        }

        binding.rvCountrySection.addItemDecoration(
            CountryDividerDecoration(
                AppCompatResources.getDrawable(this@VerifyCountryListActivity, divider)
            )
        )
    }

    override fun initListeners() {
        adapter.setOnCountrySelectedListener(object : CountrySectionAdapter.OnCountrySelectedListener {
            override fun onCountrySelected(item: SupportCountryItem) {
                val intent = Intent()
                // The tapped item is returned under the caller's key with RESULT_OK, and the list
                // closes at once.
                intent.putExtra(selectedCountryKey, item)
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        // The cancel area is visible only while the search field has focus.
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            binding.layoutSearchCancel.visibility =
                if (hasFocus) View.VISIBLE else View.GONE
            if (hasFocus) {
                ViewVisibilityUtils.show(binding.tvSearchCancel)
            } else {
                ViewVisibilityUtils.hide(binding.tvSearchCancel)
            }
        }

        binding.tvSearchCancel.let { cancel ->
            cancel.setOnClickListener {
                // Clicks are disabled for 350 ms, so a quick double tap cannot run the
                // clear-and-unfocus steps twice.
                cancel.isClickable = false
                binding.etSearch.text.clear()
                binding.etSearch.clearFocus()
                cancel.postDelayed({ cancel.isClickable = true }, 350)
            }
        }

        binding.layoutSearchCancel.let { layout ->
            layout.setOnClickListener {
                // Unlike the cancel text, tapping this area clears the query but keeps focus, so
                // the cancel controls stay visible.
                layout.isClickable = false
                binding.etSearch.text.clear()
                layout.postDelayed({ layout.isClickable = true }, 350)
            }
        }

        binding.etSearch.let { et ->
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each section keeps only the countries whose name contains the query,
                    // ignoring case. Sections left empty or holding a null list are dropped. For
                    // example, the query "an" keeps a section holding Canada and Japan but drops
                    // one holding only Peru. An empty query matches every name, so clearing the
                    // field restores all non-empty sections.
                    val filterList = countryList.mapNotNull { section ->
                        section.countryList?.filter { match ->
                            match.countryName?.contains(s.toString(), true) == true
                        }?.let { result ->
                            if (result.isNotEmpty()) {
                                SupportCountrySection().apply {
                                    countryLetter = section.countryLetter
                                    // Inside apply, countryList is the new section's own property,
                                    // not the activity's field. The results go into the copy, and
                                    // the source list stays untouched.
                                    if (countryList == null) {
                                        countryList = ArrayList()
                                    }
                                    countryList?.addAll(result)
                                }
                            } else {
                                null
                            }
                        }
                    }

                    showCountries(ArrayList(filterList))
                }
            })
        }
    }

    override fun initViews() {
        selectedCountryKey = intent.getStringExtra("key_result_selected_country").toString()
        intent.getSerializableExtra("key_country_data")?.let {
            // The same list object becomes the adapter's first data and is also kept as the source
            // for later searches.
            countryList = it as ArrayList<SupportCountrySection>
            adapter.setNewInstance(countryList)
        }
    }

    private fun showCountries(countries: ArrayList<SupportCountrySection>) {
        // An empty filter result hides the list and shows the no-result text in its place.
        if (countries.size <= 0) {
            ViewVisibilityUtils.gone(binding.rvCountrySection)
            ViewVisibilityUtils.show(binding.tvSearchNoResult)
        } else {
            ViewVisibilityUtils.show(binding.rvCountrySection)
            adapter.setNewInstance(countries)
            binding.rvCountrySection.invalidate()
            ViewVisibilityUtils.gone(binding.tvSearchNoResult)
        }
    }

    override fun createBinding(): VerifyCountryListBinding {
        return VerifyCountryListBinding.inflate(layoutInflater)
    }
}
