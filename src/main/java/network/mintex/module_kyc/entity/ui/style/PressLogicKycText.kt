/*
 * Stores one text style as an integer size and color, both defaulting to 0.
 */
package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

data class PressLogicKycText(
    var size: Int = 0,
    var color: Int = 0
):Serializable
