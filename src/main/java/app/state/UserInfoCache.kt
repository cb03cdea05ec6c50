package app.state

import network.mintex.module_kyc.entity.export.UserInfo

/**
 * In-memory holder for the current user information.
 */
object UserInfoCache {
    /**
     * JvmField lets Java callers read the field directly, without the getter.
     */
    @JvmField
    var userInfo: UserInfo? = null

    fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
    }

    /**
     * Null until setUserInfo has been called.
     */
    fun getUserInfo(): UserInfo? = userInfo
}
