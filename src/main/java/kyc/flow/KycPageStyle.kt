/*
 * Keeps the verification screens' style and theme in the shared AppContainer state under the keys
 * "page_style" and "page_theme". Writing pageStyle also resolves and stores a matching theme.
 * setPageTheme can change the theme alone, which leaves it out of step with the style.
 */
package kyc.flow

import state.AppContainer
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import resolver.PageParamsResolver

object KycPageStyle {
    var pageStyle: VerifyBlocStyle
        get() {
            // Any stored value that is not a VerifyBlocStyle, including null before the first
            // write, reads as LIGHT.
            val value = AppContainer.getInstance().getState<Any?>("page_style").value
            return if (value is VerifyBlocStyle) {
                value
            } else {
                VerifyBlocStyle.LIGHT
            }
        }
        set(value) {
            AppContainer.getInstance().getState<Any?>("page_style").value = value
            // The page theme always follows the chosen style
            setPageTheme(PageParamsResolver.resolveParams(value))
        }

    fun pageTheme(): PressLogicKycGlobalPageParams? {
        val value = AppContainer.getInstance().getState<Any?>("page_theme").value
        // A null value returns null, but a non-null value of another type makes the unchecked cast
        // throw ClassCastException.
        return value?.let {
            value as PressLogicKycGlobalPageParams
        }
    }

    fun setPageTheme(theme: PressLogicKycGlobalPageParams?) {
        AppContainer.getInstance().let {
            it.getState<Any?>("page_theme").value = theme
        }
    }
}
