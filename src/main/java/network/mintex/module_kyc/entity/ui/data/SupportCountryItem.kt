/*
 * Serializable holder for one country name, which stays null when unset.
 */
package network.mintex.module_kyc.entity.ui.data

import java.io.Serializable

data class SupportCountryItem(var countryName: String? = null) : Serializable
