/*
 * Serializable group of country items under one letter; both fields default to null.
 */
package network.mintex.module_kyc.entity.ui.data

import java.io.Serializable
import java.util.ArrayList

data class SupportCountrySection(
    var countryLetter: String? = null,
    var countryList: ArrayList<SupportCountryItem>? = null
) : Serializable
