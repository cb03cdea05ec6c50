/*
 * Holds the text styling for one KYC page as nested size-and-color pairs, plus integers for the
 * disabled text views and the item title background.
 */
package network.mintex.module_kyc.entity.ui.style

import java.io.Serializable

/**
 * Every field has a default, so the no-argument form yields a complete Serializable instance.
 */
data class PressLogicKycPageTextParams(
    var titleParams: PressLogicKycText = PressLogicKycText(),
    var titleDescParams: PressLogicKycText = PressLogicKycText(),
    var itemTitleParams: PressLogicKycText = PressLogicKycText(),
    var itemDescParams: PressLogicKycText = PressLogicKycText(),
    var tipParams: PressLogicKycText = PressLogicKycText(),
    var tipLinkParams: PressLogicKycLink = PressLogicKycLink("", PressLogicKycText()),
    var selfieCaptureParams: PressLogicKycText = PressLogicKycText(),
    var disableTextViewBackgroundColor:Int = 0,
    var disableTextViewTextColor:Int = 0,
    var itemTitleBackground: Int = 0
) : Serializable
