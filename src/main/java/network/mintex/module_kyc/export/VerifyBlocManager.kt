/*
 * Entry object for the KYC module, covering setup, theming, starting the verification screen and
 * the server calls. config writes the partner id, app id and private key into SessionStore, then
 * initializes KycServiceProvider. Each theme setter edits the theme object from
 * KycPageStyle.pageTheme() and saves it back with setPageTheme. verify starts StartActivity for
 * one user. Each suspend method creates a new use case and returns its result unchanged, except
 * queryVerificationStatus, which turns the raw status into a VerifyStatus constant.
 */
package network.mintex.module_kyc.export

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import kyc.flow.KycPageStyle
import network.mintex.module_kyc.entity.export.AppInfo
import network.mintex.module_kyc.entity.export.FlowsInfo
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.ui.data.VerifyStatus
import network.mintex.module_kyc.entity.ui.style.PressLogicKycText
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import network.mintex.module_kyc.ui.activity.StartActivity
import kyc.network.KycServiceProvider
import app.state.SessionStore
import app.kyc.usecase.AppInfoUseCase
import app.kyc.usecase.CreateApplicationUseCase
import app.kyc.usecase.GetFlowsUseCase
import app.kyc.usecase.SearchApplicationUseCase
import app.kyc.usecase.SubmitApplicationUseCase
import app.kyc.usecase.UpdateApplicationUseCase
import util.dp

/**
 * VerifyBloc 管理工具类
 */
object VerifyBlocManager {

    /**
     * 入口
     * @param partnerId 合作方id
     * @param appId 应用id
     * @param privateKey 私钥
     */
    fun config(
        partnerId: String,
        appId: String,
        privateKey: String,
    ) {
        SessionStore.partnerId = partnerId
        SessionStore.appId = appId
        // Removes every whitespace character, newlines included, so a key pasted as several
        // wrapped lines is stored as one continuous string.
        SessionStore.privateKey = privateKey.replace("\\s".toRegex(), "")
        KycServiceProvider.initialize()
    }

    /**
     * 页面风格
     */
    fun updateStyle(style: VerifyBlocStyle) {
        KycPageStyle.pageStyle = style
    }

    /**
     * 设置主色调
     */
    fun updateThemeColor(color: Int) {
        // If pageTheme() returns null, the whole block is skipped and the color is dropped without
        // any error.
        KycPageStyle.pageTheme()?.apply {
            mainColor = color
            // The focused input border and the radio button icon follow the main color, so one
            // call recolors all three.
            this.inputItemParams.strokeColorFocus = color
            this.radioButton.iconColor = color
            // The edited theme is saved back so that KycPageStyle holds the change.
            KycPageStyle.setPageTheme(this)
        }
    }

    /**
     * 设置按钮背景色
     */
    fun updateButtonBackgroundColor(color: Int) {
        KycPageStyle.pageTheme()?.apply {
            // Setting isPureColor to true makes the button use pureColor; the gradient fields are
            // left as they were.
            this.bottomButtonParams.isPureColor = true
            this.bottomButtonParams.pureColor = color
            KycPageStyle.setPageTheme(this)
        }
    }

    /**
     * 设置按钮背景渐变色
     */
    fun updateButtonBackgroundGradient(startColor: Int, endColor: Int) {
        KycPageStyle.pageTheme()?.apply {
            // Setting isPureColor to false makes the button use the two gradient colors instead of
            // pureColor.
            this.bottomButtonParams.isPureColor = false
            this.bottomButtonParams.gradientStartColor = startColor
            this.bottomButtonParams.gradientEndColor = endColor
            KycPageStyle.setPageTheme(this)
        }
    }

    /**
     * 设置按钮文字颜色
     */
    fun updateButtonTextColor(color: Int) {
        KycPageStyle.pageTheme()?.apply {
            // Replaces the whole textParams object with one built from 14.dp and the given color,
            // so any earlier settings in it are lost.
            this.bottomButtonParams.textParams = PressLogicKycText(14.dp, color)
            KycPageStyle.setPageTheme(this)
        }
    }

    /**
     * 设置按钮圆角大小
     */
    fun updateButtonRoundRadius(roundRadius: Float) {
        KycPageStyle.pageTheme()?.apply {
            // The radius is given in dp and converted with the dp extension before it is stored.
            this.bottomButtonParams.roundRadius = roundRadius.dp
            KycPageStyle.setPageTheme(this)
        }
    }



    /**
     * 发起认证
     * @param activity 页面
     * @param userId 用户id
     */
    fun verify(
        activity: AppCompatActivity,
        userId: String,
    ) {
        val intent = Intent(activity, StartActivity::class.java).apply {
            // StartActivity gets the user id under the extra key key_user_id.
            putExtra("key_user_id", userId)
        }
        activity.startActivity(intent)
    }

    /**
     * 查询认证进度
     * @param userId 用户id
     */
    suspend fun queryVerificationStatus(userId: String): VerifyStatus {
        val bean = SearchApplicationUseCase().requestSearchUserInfo(
            userId = userId
        )
        val value = bean.status
        // This default is returned when no VerifyStatus value equals the server status.
        var status = VerifyStatus.SUBMISSION_REQUESTED
        // Checks every enum constant and keeps the one whose value equals bean.status.
        VerifyStatus.values().forEach { 
            if (it.value == value) {
                status = it
                return@forEach
            }
        }
        return status
    }

    /**
     * 创建用户认证信息
     * @param userId 用户id
     */
    suspend fun createUser(userId: String): UserInfo? {
        // May return null, so callers must handle a missing UserInfo.
        return CreateApplicationUseCase().requestCreateApp(
            userId = userId
        )
    }

    /**
     * 获取应用信息
     */
    suspend fun getAppInformation(): AppInfo? {
        return AppInfoUseCase().requestAppInformation()
    }

    /**
     * 获取用户认证信息
     * @param userId 用户id
     */
    suspend fun searchVerificationStatus(userId: String): UserInfo {
        // Unlike createUser, this returns a non-null UserInfo.
        return SearchApplicationUseCase().requestSearchApplication(
            userId = userId
        )
    }

    /**
     * 更新用户认证信息
     */
    suspend fun updateApplication(userInfo: UserInfo): UserInfo? {
        return UpdateApplicationUseCase().doUpdateApplication(userInfo)
    }

    /**
     * 提交认证信息
     */
    suspend fun submitApplication(applicationId: String): UserInfo? {
        return SubmitApplicationUseCase().doSubmitApplication(applicationId)
    }

    /**
     * 获取认证配置
     */
    suspend fun getFlows(appId: String): FlowsInfo {
        return GetFlowsUseCase().requestGetFlows(appId)
    }

}
