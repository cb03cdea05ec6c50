/*
 * Bundles the page-wide style: Int values for the background, main, tip and item colors and the
 * powered-by icon, plus nested style objects. No field has a default, so callers must pass every
 * field.
 */
package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

data class PressLogicKycGlobalPageParams(
    var bgColor: Int,
    var mainColor: Int,
    var tipBackgroundColor: Int,
    var titleParams: PressLogicKycTitle,
    var textParams: PressLogicKycPageTextParams,
    var bottomButtonParams: PressLogicKycPageBottomButtonParams,
    var inputItemParams: PressLogicKycInputItem,
    var radioButton: PressLogicKycRadioButton,
    var icon: PressLogicKycIcon,
    var itemBg: Int,
    var powerByIcon: Int
) : Serializable
