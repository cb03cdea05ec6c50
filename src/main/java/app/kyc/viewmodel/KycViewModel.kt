/*
 * Asks the create-application use case for a user's new application through launchIfConnected, and
 * posts the result to userInfoLive whether it succeeded or not.
 */
package app.kyc.viewmodel

import androidx.lifecycle.MutableLiveData
import app.kyc.usecase.CreateApplicationUseCase
import app.state.UserInfoCache
import network.mintex.module_kyc.entity.export.UserInfo

class KycViewModel : BaseViewModel() {
    val userInfoLive = MutableLiveData<UserInfo>()

    fun createApplication(userId: String) {
        launchIfConnected {
            val userInfo = CreateApplicationUseCase().requestCreateApp(userId)
            // The cached user info gets the new applicationId, since the later steps submit that
            // object. A failed result leaves the cache as it is.
            if (userInfo.isSuccess) {
                // The safe call skips the update when no user info is cached.
                UserInfoCache.userInfo?.applicationId = userInfo.applicationId
            }
            userInfoLive.value = userInfo
        }
    }
}
