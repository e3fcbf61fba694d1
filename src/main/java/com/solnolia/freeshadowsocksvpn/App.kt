/*
 * Sets up the process by running core initialization, then ads, push notifications and app-open
 * ads, while tracking which activity is started. onCreate runs Core.init and registers the
 * activity callbacks first, then reads the premium flag and stops early if the user is still
 * locked. The activity callbacks keep currentActivity and isAppInBackground up to date. On each
 * process-level start, the lifecycle observer uses currentActivity to show an app-open ad when the
 * premium value is 0. appOpenAdManager is only assigned under that condition, and
 * onMoveToForeground reads it only under the same condition.
 */
package com.solnolia.freeshadowsocksvpn

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.UserManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import com.solnolia.freeshadowsocksvpn.ads.AppOpenAdManager
import com.solnolia.freeshadowsocksvpn.utils.Prefs
import com.google.android.gms.ads.MobileAds
import com.onesignal.OneSignal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class App : Application(), Configuration.Provider,
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver
{
    // The preferences are created lazily, so they are first opened through
    // safeGetSubscriptionManager, after the unlock check.
    val subscriptionManager: Prefs by lazy { Prefs(this) }

    // This stays null when onCreate returned early. Null does not equal 0, so no ad is shown in
    // that case.
    private var isPremium: Int? = null

    var isAppInBackground = true
    var currentActivity: Activity? = null

    val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    companion object {
        var instance: App? = null
    }

    override fun onCreate() {
        super.onCreate()
        Core.init(this, MainActivity::class)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The callbacks are registered before the locked-user return, so activity tracking works
        // even when ad setup is skipped.
        registerActivityLifecycleCallbacks(this)

        // While the user is still locked the preferences can't be read, so onCreate stops here,
        // before the ads and OneSignal setup.
        isPremium = try { safeGetSubscriptionManager().premium } catch (e: IllegalStateException) { return }

        MobileAds.initialize(this) {}

        // Initialize OneSignal
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)

        // The permission request runs in a new IO scope that nothing cancels, so onCreate does not
        // wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(true) // True for fallback
        }

        // Adding this observer makes onMoveToForeground fire on each process start; the step is
        // skipped when the user was locked.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        if (isPremium == 0) {
            // The manager is only created for a premium value of 0. Any other value, such as 1,
            // leaves the lateinit property unset.
            appOpenAdManager = AppOpenAdManager(this)
        }
    }

    private fun safeGetSubscriptionManager(): Prefs {
        val userManager = getSystemService(UserManager::class.java)
        // This throws instead of returning, so the catch in onCreate is the only path taken while
        // the user is locked.
        if (!userManager.isUserUnlocked) {
            throw IllegalStateException("Device is locked. Can't access SharedPreferences.")
        }
        return subscriptionManager
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        Core.updateNotificationChannels()
    }

    override fun getWorkManagerConfiguration(): Configuration {
        return Core.workManagerConfiguration
    }

    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // currentActivity is the last activity started and is null when there is none; in that
        // case no ad is shown.
        currentActivity?.let { activity ->
            // Never show the ad over the splash screen
            if (activity is SplashScreenActivity) {
                return
            }

            if (isPremium == 0) {
                appOpenAdManager.showAdIfAvailable(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        isAppInBackground = false
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Any stop sets this to true, and the next started activity sets it back to false.
        isAppInBackground = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The reference is cleared only if the destroyed activity is still the current one, so a
        // newer activity started in between is kept.
        if (currentActivity == activity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
