/*
 * Adds a permission gate to the base activity. On every resume it checks the required permissions
 * and either calls onPermissionsGranted or requests them with request code 10. The result handler
 * checks the real grant state again instead of reading grantResults. If camera can no longer be
 * asked for, it finishes and opens the settings guide. Otherwise it finishes every stacked
 * activity. The screen is kept on while the activity is shown.
 */
package base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.kyc.flow.ActivityStack
import network.mintex.module_kyc.ui.activity.GoSettingActivity

abstract class PermissionBaseActivity<VB : ViewBinding> : BaseActivity<VB>() {

    companion object {
        /**
         * CAMERA is always included. WRITE_EXTERNAL_STORAGE is added only on API 28 and below, so
         * a device on API 29 requests the camera alone.
         */
        private val REQUIRED_PERMISSIONS = run {
            val perms = mutableListOf<String>()
            perms.add(Manifest.permission.CAMERA)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            perms.toTypedArray()
        }
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added after the base onCreate has already run all the setup hooks.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initFragments() {
        super.initFragments()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so onPermissionsGranted can be called many times on one
        // instance.
        val isAllPermissionsGranted = REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }
        if (isAllPermissionsGranted) {
            onPermissionsGranted()
        } else {
            ActivityCompat.requestPermissions(
                this, REQUIRED_PERMISSIONS, 10
            )
        }
    }

    abstract fun onPermissionsGranted()

    final override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 10 matches the code passed in onResume. Results with any other code are ignored.
        if (requestCode == 10) {
            val isAllPermissionsGranted = REQUIRED_PERMISSIONS.all {
                ContextCompat.checkSelfPermission(
                    baseContext, it
                ) == PackageManager.PERMISSION_GRANTED
            }
            if (isAllPermissionsGranted) {
                onPermissionsGranted()
                return
            }
            // 权限被禁止时，打开设置页面
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Log.i(tag, "onRequestPermissionsResult: 权限被禁止了，引导用户到设置页")
                finish()
                startActivity(Intent(this, GoSettingActivity::class.java))
                return
            }
            Log.i(tag, "onRequestPermissionsResult: 用户禁止权限，退出app")
            // The permission can still be asked for but was refused, so this activity and every
            // stacked one are closed.
            finish()
            ActivityStack.instance.finishAll()
        }
    }


}
