/*
 * Holds the dialog drop-down icon resource, which defaults to the dark drop-down mipmap.
 */
package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

import network.mintex.module_kyc.R

data class PressLogicKycIcon(var dlgDropDown: Int = R.mipmap.drop_down_dark): Serializable
