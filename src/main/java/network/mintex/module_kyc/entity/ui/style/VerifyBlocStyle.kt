/*
 * Lists the two verification style choices, LIGHT and DARK.
 */
package network.mintex.module_kyc.entity.ui.style

enum class VerifyBlocStyle {
    LIGHT, DARK
}
