/*
 * Builds the dark theme for the verification pages as one PressLogicKycGlobalPageParams whose
 * values are all fixed literals or resource ids. Nothing is cached, so each call returns a new
 * object. The constructor arguments are positional, so their order must match the params class
 * exactly.
 */
package app.kyc.style;

import android.graphics.Color;

import network.mintex.module_kyc.R;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycIcon;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycInputItem;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycLink;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycPageBottomButtonParams;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycPageTextParams;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycRadioButton;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycText;
import network.mintex.module_kyc.entity.ui.style.PressLogicKycTitle;

import org.jetbrains.annotations.NotNull;

import app.kyc.flow.DimenUtil;

/**
 * LightKycPageStyle fills the same argument slots in the same order and differs mainly in colors
 * and icon resources, so a slot added to one builder needs a counterpart in the other.
 */
public final class DarkKycPageStyle {
    @NotNull
    public static PressLogicKycGlobalPageParams createDarkPageParams() {
        // Black background with a green accent, and a title with the back-arrow icon and text of
        // size 0 and color 0. The link slot carries a terms page and a support address, and the
        // bottom button has 0 in three numeric slots plus the value from DimenUtil.dpToPx(4).
        // Color.rgb and Color.parseColor both give packed ARGB ints, but the hex strings must stay
        // in a form parseColor accepts, or it throws when this method runs.
        return new PressLogicKycGlobalPageParams(
            Color.rgb(0, 0, 0),
            Color.rgb(57, 220, 151),
            Color.rgb(28, 33, 43),
            new PressLogicKycTitle(false,
                R.mipmap.navi_back,
                new PressLogicKycText(0, 0)),
            new PressLogicKycPageTextParams(
                new PressLogicKycText(22, Color.rgb(255, 255, 255)),
                new PressLogicKycText(14, Color.rgb(194, 207, 224)),
                new PressLogicKycText(16, Color.rgb(235, 239, 242)),
                new PressLogicKycText(14, Color.rgb(194, 207, 224)),
                new PressLogicKycText(14, Color.rgb(194, 207, 224)),
                new PressLogicKycLink("https://www.kyc-provider.example/terms-conditions-partner-one",
                    new PressLogicKycText(14, Color.rgb(52, 229, 155)), "support@kyc-provider.example"),
                new PressLogicKycText(48, Color.rgb(255, 255, 255)),
                Color.parseColor("#333B46"),
                Color.parseColor("#899995"),
                Color.parseColor("#1C212B")),
            new PressLogicKycPageBottomButtonParams(
                true,
                Color.rgb(62, 174, 254),
                0,
                0,
                0,
                DimenUtil.dpToPx(4),
                new PressLogicKycText(14, Color.rgb(255, 255, 255))),
            new PressLogicKycInputItem(Color.rgb(51, 59, 70),
                Color.rgb(51, 59, 70),
                Color.rgb(57, 220, 151),
                Color.rgb(51, 59, 70),
                Color.rgb(103, 121, 125),
                Color.rgb(255, 255, 255)),
            new PressLogicKycRadioButton(Color.rgb(57, 220, 151), Color.rgb(255, 255, 255)),
            new PressLogicKycIcon(R.mipmap.drop_down_dark),
            Color.parseColor("#333B46"),
            R.mipmap.power_by_dark);
    }
}
