/*
 * Turns a VerifyBlocStyle into global page parameters by calling the light or dark style factory
 * on each request.
 */
package resolver

import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import app.kyc.style.DarkKycPageStyle
import app.kyc.style.LightKycPageStyle

/**
 * 页面参数解析器（单例）
 * 根据样式类型返回对应的页面参数
 */
object PageParamsResolver {
    
    /**
     * 根据样式类型解析页面参数
     * @param styleType 样式类型
     * @return 对应的页面参数
     */
    @JvmStatic
    fun resolveParams(styleType: VerifyBlocStyle): PressLogicKycGlobalPageParams {
        // The when covers LIGHT and DARK without an else branch, so adding another VerifyBlocStyle
        // value stops this from compiling until that value gets a branch.
        return when (styleType) {
            VerifyBlocStyle.LIGHT -> LightKycPageStyle.createLightPageParams()
            VerifyBlocStyle.DARK -> DarkKycPageStyle.createDarkPageParams()
        }
    }
}
