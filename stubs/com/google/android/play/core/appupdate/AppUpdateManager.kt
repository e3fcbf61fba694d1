/*
 * Stand-in for Play Core's in-app updates, which need the Play Store that this host lacks. The
 * store offers no version newer than the installed one unless a test sets availableVersionCode;
 * the update flow then opens the app's store page.
 */
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateManagerFactory {
    /**
     * The version code the store offers; only a test sets it.
     */
    var availableVersionCode = 0L

    @JvmStatic fun create(context: Context) = AppUpdateManager(context.applicationContext)
}

class AppUpdateInfo(private val availability: Int) {
    fun updateAvailability() = availability
    /**
     * The type is ignored, so both flexible and immediate count as allowed whenever an update is
     * offered, while Play can allow only one.
     */
    fun isUpdateTypeAllowed(type: Int) = availability == UpdateAvailability.UPDATE_AVAILABLE
}

class AppUpdateManager internal constructor(private val context: Context) {
    val appUpdateInfo: Task<AppUpdateInfo>
        get() {
            val installed = PackageInfoCompat.getLongVersionCode(
                context.packageManager.getPackageInfo(context.packageName, 0))
            return Tasks.forResult(AppUpdateInfo(if (AppUpdateManagerFactory.availableVersionCode > installed)
                UpdateAvailability.UPDATE_AVAILABLE else UpdateAvailability.UPDATE_NOT_AVAILABLE))
        }

    fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
        if (!info.isUpdateTypeAllowed(type)) return false
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${activity.packageName}")), requestCode)
        return true
    }
}
