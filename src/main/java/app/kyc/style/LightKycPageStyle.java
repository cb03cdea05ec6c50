/*
 * Builds the light theme for the verification pages as one PressLogicKycGlobalPageParams, with the
 * same argument layout as the dark builder but a white background, dark text colors and the light
 * icon resources. Each call builds a fresh object.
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

public final class LightKycPageStyle {
    @NotNull
    public static PressLogicKycGlobalPageParams createLightPageParams() {
        // Compared with the dark theme, the green accent and the bottom button are identical, and
        // the link points to a different terms page. The radio button's second color is dark
        // instead of white. The slot before the power-by icon is 0 instead of a parsed gray, so if
        // it is read as a color it is fully transparent (ARGB 0).
        return new PressLogicKycGlobalPageParams(
            Color.rgb(255, 255, 255),
            Color.rgb(57, 220, 151),
            Color.rgb(235, 239, 242),
            new PressLogicKycTitle(false,
                R.mipmap.navi_back,
                new PressLogicKycText(0, 0)),
            new PressLogicKycPageTextParams(
                new PressLogicKycText(22, Color.rgb(13, 18, 29)),
                new PressLogicKycText(14, Color.rgb(137, 153, 149)),
                new PressLogicKycText(16, Color.rgb(103, 121, 125)),
                new PressLogicKycText(14, Color.rgb(137, 153, 149)),
                new PressLogicKycText(14, Color.rgb(137, 153, 149)),
                new PressLogicKycLink("https://www.kyc-provider.example/terms-conditions-partner-two",
                    new PressLogicKycText(14, Color.rgb(52, 229, 155)), "support@kyc-provider.example"),
                new PressLogicKycText(48, Color.rgb(13, 18, 29)),
                Color.parseColor("#EBEFF2"),
                Color.parseColor("#67797D"),
                Color.parseColor("#EBEFF2")),
            new PressLogicKycPageBottomButtonParams(
                true,
                Color.rgb(62, 174, 254),
                0,
                0,
                0,
                DimenUtil.dpToPx(4),
                new PressLogicKycText(14, Color.rgb(255, 255, 255))),
            new PressLogicKycInputItem(Color.rgb(194, 207, 224),
                Color.rgb(255, 255, 255),
                Color.rgb(57, 220, 151),
                Color.rgb(255, 255, 255),
                Color.rgb(137, 153, 149),
                Color.rgb(13, 18, 29)),
            new PressLogicKycRadioButton(Color.rgb(57, 220, 151), Color.rgb(13, 18, 29)),
            new PressLogicKycIcon(R.mipmap.drop_down_light),
            0,
            R.mipmap.power_by_light);
    }
}
