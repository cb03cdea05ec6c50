/*
 * Starts a KYC session for a user. It looks up the verification status, loads the verification
 * flows for the returned appId, fills in a missing user id, caches the result in UserInfoCache and
 * publishes it. StartKycTask does this work inside launchIfConnected, so it runs on the main
 * thread with the loading flag set.
 */
package app.kyc.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.state.FlowsCache
import app.state.UserInfoCache
import util.LogMessageBuilder
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.export.VerifyBlocManager

class KycStartViewModel : BaseViewModel() {
    val userInfoResult = MutableLiveData<UserInfo>()

    fun startKyc(userId: String) {
        launchIfConnected {
            StartKycTask(userId, this@KycStartViewModel).execute()
        }
    }

    private class StartKycTask(
        private val userId: String,
        private val viewModel: KycStartViewModel,
    ) {
        suspend fun execute() {
            val userInfo = VerifyBlocManager.searchVerificationStatus(userId)
            // A failed lookup is published as it is and is never cached, so UserInfoCache keeps
            // what it held before.
            if (!userInfo.isSuccess) {
                Log.i(viewModel.logTag, "startKyc: search userinfo is failed")
                viewModel.userInfoResult.value = userInfo
                return
            }
            // With no appId, the flows are not fetched, FlowsCache is left untouched, and flowId
            // stays as the lookup returned it.
            userInfo.appId?.let {
                val flowsInfo = VerifyBlocManager.getFlows(it)

                userInfo.flowId = flowsInfo.flowId

                // This has to be stored before the logging below, which reads the documents and
                // screens back from FlowsCache.
                FlowsCache.flowsInfo = flowsInfo

                Log.i(
                    viewModel.logTag,
                    LogMessageBuilder.start("startKyc support document : ")
                        .append(FlowsCache.getIdentityDocuments())
                        .toString()
                )

                Log.i(
                    viewModel.logTag,
                    LogMessageBuilder.start("startKyc selfie screens : ")
                        .append(FlowsCache.getSelfieScreens())
                        .toString()
                )
                Log.i(
                    viewModel.logTag,
                    LogMessageBuilder.start("startKyc finish screens : ")
                        .append(FlowsCache.getFinishScreens())
                        .toString()
                )
            }
            // For example, a lookup for "u1" that returns a null or empty userId gets "u1", so the
            // cached record always has the user id.
            if (userInfo.userId.isNullOrEmpty()) {
                userInfo.userId = userId
            }
            Log.i(
                viewModel.logTag,
                LogMessageBuilder.start("start kyc: ")
                    .append(userInfo.appId)
                    .append('-')
                    .append(userInfo.flowId)
                    .toString()
            )
            UserInfoCache.userInfo = userInfo
            viewModel.userInfoResult.value = userInfo
        }
    }
}
