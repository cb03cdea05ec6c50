/*
 * Holds serializable style values for a KYC page button: a pure-color flag and color, gradient
 * orientation and end colors, corner radius, and required text params.
 */
package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

/**
 * KYC page button UI style configuration
 */
data class PressLogicKycPageBottomButtonParams(
    var isPureColor: Boolean = true,
    var pureColor: Int = 0,
    var gradientOrientation: Int = GRADIENT_ORIENTATION_HORIZONTAL,
    var gradientStartColor: Int = 0,
    var gradientEndColor: Int = 0,
    var roundRadius: Float = 0f,
    var textParams: PressLogicKycText
) : Serializable {
    companion object {
        /**
         * Default for gradientOrientation; no other orientation constant is declared here.
         */
        val GRADIENT_ORIENTATION_HORIZONTAL = 0x01
    }
}
