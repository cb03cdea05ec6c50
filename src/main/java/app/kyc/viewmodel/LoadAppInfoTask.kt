/*
 * Fetches the application information and assigns it to the holder's appInfo, leaving any failure
 * to the caller.
 */
package app.kyc.viewmodel

import network.mintex.module_kyc.export.VerifyBlocManager

class LoadAppInfoTask(
    private val holder: AppInfoViewModel,
) {
    suspend fun execute() {
        holder.appInfo.value = VerifyBlocManager.getAppInformation()
    }
}
