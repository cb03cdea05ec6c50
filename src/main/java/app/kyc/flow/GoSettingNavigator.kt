/*
 * Sends the user from any activity to the system's details screen for this app's package.
 */
package app.kyc.flow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object GoSettingNavigator {
    // Opens this app's page in the system settings, where denied permissions can be granted.
    fun openSettings(activity: Activity) {
        // Uri.fromParts builds a package scheme URI naming this app; the null fragment leaves it
        // off.
        activity.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null),
            )
        )
    }
}
