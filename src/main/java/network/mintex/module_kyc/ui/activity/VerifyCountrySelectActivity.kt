/*
 * Lets the user pick the country that issued their identity document, then moves on to the
 * document-type step. initViews starts the app-info load. The appInfo observer groups the returned
 * country names into A–Z sections and shows the first name. Tapping the issued-country row opens a
 * country list through the launcher registered in initData, and the chosen item replaces the shown
 * name. Next copies the shown name into the cached user info before navigating on.
 */
package network.mintex.module_kyc.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import app.kyc.viewmodel.AppInfoViewModel
import app.kyc.viewmodel.LoadAppInfoTask
import app.state.FlowsCache
import app.state.UserInfoCache
import state.AppContainer
import base.BaseActivity
import binding.VerifyCountrySelectBinding
import dialog.ErrorDialogFragment
import kyc.flow.KycNavigation
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.export.AppInfo
import network.mintex.module_kyc.entity.ui.data.SupportCountryItem
import network.mintex.module_kyc.entity.ui.data.SupportCountrySection
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams

class VerifyCountrySelectActivity : BaseActivity<VerifyCountrySelectBinding>() {
    /**
     * Supplies the loading and appInfo LiveData watched in observeEvents.
     */
    private val viewModel: AppInfoViewModel by viewModels()

    /**
     * Empty until a successful load with at least one country, and replaced whole on each such
     * load.
     */
    private var countrySections: ArrayList<SupportCountrySection> = arrayListOf()

    override fun initFragments() {
        super.initFragments()

        // More than one selfie step adds one step to the progress
        var stepCount = 5
        FlowsCache.flowsInfo?.selfie?.let {
            // A null flowsInfo or selfie list keeps 5, and an empty or one-item list also gives 5.
            stepCount = if (it.size <= 1) 5 else 6
        }
        binding.titleBar.setMaxProgress(stepCount)
        binding.titleBar.setProgress(1)
    }

    override fun initListeners() {
        binding.layoutIssued.setOnClickListener {
            // Disabling the row for 350 ms keeps a double tap from opening the list twice.
            it.isClickable = false
            // The sections stay empty until app info loads, so an early tap does nothing. The !!
            // relies on initData having assigned resultLauncher.
            if (countrySections.isNotEmpty()) {
                KycNavigation.toCountryList(this, countrySections, resultLauncher!!)
            }
            it.postDelayed({ it.isClickable = true }, 350)
        }

        binding.tvNext.setOnClickListener {
            it.isClickable = false

            val currentCountry = binding.currentCountryText.text.toString()
            // After a load the text already holds a country, so this tip shows only before any
            // country is set.
            if (currentCountry.isNullOrEmpty()) {
                Toast.makeText(
                    this@VerifyCountrySelectActivity,
                    getString(R.string.kyc_verify_country_tip),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Without cached user info the country is not stored, but navigation still
                // happens.
                UserInfoCache.getUserInfo()?.let { it.country = currentCountry }
                KycNavigation.toVerifyDocument(this)
            }

            it.postDelayed({ it.isClickable = true }, 350)
        }
    }

    override fun observeEvents() {
        super.observeEvents()

        viewModel.loading.observe(this) { isLoading ->
            setLoadingVisible(isLoading)
        }

        viewModel.appInfo.observe(this) { appInfo: AppInfo ->
            if (appInfo.isSuccess) {
                val countryList: List<String> = appInfo.lsCountry
                if (countryList.isNotEmpty()) {
                    getCountrySections(countryList).also {
                        countrySections = it
                    }

                    // This preselects the first name as received, not the first of the sorted
                    // sections: ["Spain", "Austria"] shows Spain while the first section is A.
                    binding.currentCountryText.text = appInfo.lsCountry[0]
                }
            } else {
                ErrorDialogFragment(supportFragmentManager).setVisible(true)
            }
        }
    }

    override fun initViews() {
        // Results arrive only through the viewModel LiveData observed in observeEvents.
        viewModel.launchIfConnected { LoadAppInfoTask(viewModel).execute() }
    }

    override fun initData() {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, and the issued-row click depends on this assignment.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val selectedCountry: SupportCountryItem =
                        data?.getSerializableExtra("value_result_selected_country") as SupportCountryItem
                    binding.currentCountryText.text = selectedCountry.countryName
                }
            }
    }

    override fun applyThemeFromCache() {
        super.applyThemeFromCache()

        val styleLiveData: LiveData<PressLogicKycGlobalPageParams> =
            AppContainer.getInstance().getState<PressLogicKycGlobalPageParams>("page_theme")
        val pageStyle = styleLiveData.value
        // Default theme color and contact address, the one both page styles give.
        var mainColorHex = "#39DC97"
        var contactUsLink = "support@kyc-provider.example"
        if (pageStyle != null) {
            val mainColorHexCode = Integer.toHexString(pageStyle.mainColor)
            // toHexString gives eight digits for an opaque ARGB int, and chars 2–8 drop the alpha:
            // 0xFF112233 becomes "ff112233", then "#112233".
            mainColorHex = "#" + mainColorHexCode.subSequence(2, 8)
            val tipLinkParams = pageStyle.textParams.tipLinkParams
            contactUsLink = tipLinkParams.contactUs
        }
        Log.i(tag, "initStyle: $contactUsLink")

        // Without this movement method the mailto anchor in tipText would not respond to taps.
        binding.tipText.movementMethod = LinkMovementMethod.getInstance()
        val html =
            "Can't find your document type or country of issue? <span style=\"color:$mainColorHex;\"><u><a href=\"mailto:$contactUsLink\">Contact us</a></u></span>"
        binding.tipText.text =
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun createBinding(): VerifyCountrySelectBinding = VerifyCountrySelectBinding.inflate(layoutInflater)

    /**
     * Buckets names by first character against 'A'..'Z', so sections come out alphabetical while
     * names keep their input order. A name starting with anything else, such as a lowercase or
     * accented letter, is dropped. For example, ["Chile", "Canada", "Brazil"] gives B:[Brazil],
     * C:[Chile, Canada].
     */
    private fun getCountrySections(countries: List<String>): ArrayList<SupportCountrySection> {
        //创建字符数组
        val countryLetters: MutableList<String> = ArrayList()
        // Builds the 26 single-letter keys that the sections are matched against.
        for (ch in 'A'..'Z') {
            val letter: String = String.format("%c", ch)
            countryLetters.add(letter)
        }

        //创建数据集合
        val sections: ArrayList<SupportCountrySection> = ArrayList()
        for (letter in countryLetters) {
            val names: MutableList<String> = ArrayList()
            for (name in countries) {
                if (name.first().toString() == letter) {
                    names.add(name)
                }
            }

            if (names.isNotEmpty()) {
                val section = SupportCountrySection()
                section.countryLetter = letter
                // The list is created only if a new SupportCountrySection does not already provide
                // one.
                if (section.countryList == null) {
                    section.countryList = ArrayList()
                }
                for (name in names) {
                    section.countryList?.add(SupportCountryItem(name))
                }
                sections.add(section)
            }
        }
        return sections
    }
}
