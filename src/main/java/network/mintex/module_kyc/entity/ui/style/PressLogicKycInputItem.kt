package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

/**
 * PressLogicKyc input component related style configuration
 */
data class PressLogicKycInputItem(
    var strokeColorNormal: Int = 0,
    var bgColorNormal: Int = 0,
    var strokeColorFocus: Int = 0,
    var bgColorFocus: Int = 0,
    var hintColor: Int = 0,
    var txColor: Int = 0
) : Serializable
