/*
 * Submits a user's KYC details in two steps: the application is updated first, then, on success,
 * it is submitted on the IO dispatcher. SubmitUserInfoTask runs inside launchIfConnected,
 * publishes exactly one UserInfo through userInfoResult, and caches the updated record in
 * UserInfoCache.
 */
package app.kyc.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.kyc.usecase.SubmitApplicationUseCase
import app.kyc.usecase.UpdateApplicationUseCase
import app.state.UserInfoCache
import util.LogMessageBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.mintex.module_kyc.entity.export.UserInfo

class UserInfoViewModel : BaseViewModel() {
    val userInfoResult = MutableLiveData<UserInfo>()

    fun submitUserInfo(userInfo: UserInfo) {
        launchIfConnected {
            SubmitUserInfoTask(userInfo, this@UserInfoViewModel).execute()
        }
    }

    private class SubmitUserInfoTask(
        private val userInfo: UserInfo,
        private val viewModel: UserInfoViewModel,
    ) {
        suspend fun execute() {
            val updatedUserInfo = UpdateApplicationUseCase().updateApplication(userInfo)
            Log.i(
                viewModel.logTag,
                LogMessageBuilder.start("update result ")
                    .append(updatedUserInfo.isSuccess)
                    .toString()
            )
            // Only a successful update is submitted and cached. A failed result is still published,
            // and the cache keeps the record that was sent; a failed submission is published in
            // place of the update.
            var result = updatedUserInfo
            if (updatedUserInfo.isSuccess) {
                // withContext returns to the caller's main dispatcher, so the LiveData assignment
                // below stays on the main thread.
                withContext(Dispatchers.IO) {
                    SubmitApplicationTask(updatedUserInfo).execute()
                }?.takeUnless { it.isSuccess }?.let { result = it }
            }
            if (updatedUserInfo.isSuccess) UserInfoCache.userInfo = updatedUserInfo
            viewModel.userInfoResult.value = result
        }

        private class SubmitApplicationTask(
            private val info: UserInfo,
        ) {
            suspend fun execute(): UserInfo? {
                // A successful update has to carry an applicationId, because the non-null
                // assertion throws otherwise.
                val applicationId = info.applicationId!!
                return SubmitApplicationUseCase().submitApplication(applicationId)
            }
        }
    }
}
