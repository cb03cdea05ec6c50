package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

/**
 * Related configuration of link points
 */
data class PressLogicKycLink(
    var link: String = "",
    var text: PressLogicKycText = PressLogicKycText(0, 0),
    var contactUs: String = ""
) : Serializable
