/*
 * Title bar settings where hasTitle defaults to false and the left icon defaults to the navi_close
 * mipmap resource.
 */
package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

import network.mintex.module_kyc.R

data class PressLogicKycTitle (
    var hasTitle: Boolean = false,
    var leftIcon: Int = R.mipmap.navi_close,
    var middleText: PressLogicKycText = PressLogicKycText(),
):Serializable
