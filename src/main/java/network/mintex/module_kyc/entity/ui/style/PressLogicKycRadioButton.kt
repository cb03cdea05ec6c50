/*
 * Holds a radio button's icon and text colors as integers, both defaulting to 0.
 */
package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

data class PressLogicKycRadioButton(
    var iconColor:Int = 0,
    var txColor:Int = 0
):Serializable
