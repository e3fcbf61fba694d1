/*
 * Holds the handles the rest of the app reaches through one object: the Application, the
 * device-protected storage context, and a factory for the PendingIntent that reopens the
 * configuration screen. init must run before anything reads app, deviceStorage or configureIntent,
 * because lateinit properties throw until they are set. DataStore and ProfileManager reach storage
 * through deviceStorage. startService starts VpnService in the foreground, and stopService asks it
 * to close through the ACTION_CLOSE broadcast it listens for.
 */
package com.solnolia.freeshadowsocksvpn

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.UserManager
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.work.Configuration
import com.solnolia.freeshadowsocksvpn.bg.VpnService
import com.solnolia.freeshadowsocksvpn.database.Profile
import com.solnolia.freeshadowsocksvpn.database.ProfileManager
import com.solnolia.freeshadowsocksvpn.preference.DataStore
import com.solnolia.freeshadowsocksvpn.utils.DeviceStorageApp
import timber.log.Timber
import kotlin.reflect.KClass

object Core {
    const val CHANNEL_SERVICE = "service-vpn"

    lateinit var app: Application
        private set
    lateinit var deviceStorage: DeviceStorageApp
        private set
    lateinit var configureIntent: (Context) -> PendingIntent
        private set

    /**
     * Looked up on every read; the !! throws if the platform returns no such service.
     */
    val user: UserManager get() = app.getSystemService()!!
    private val notification: NotificationManager get() = app.getSystemService()!!

    val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * The profile that DataStore.profileId points to; null when that id has no stored profile.
     */
    val currentProfile: CurrentProfile?
        get() = ProfileManager.getProfile(DataStore.profileId)?.let { CurrentProfile(it) }

    class CurrentProfile(val main: Profile)

    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        deviceStorage = DeviceStorageApp(app)
        /**
         * Request code 0 with FLAG_IMMUTABLE gives an equivalent PendingIntent on every call for
         * the same class. REORDER_TO_FRONT brings an existing instance forward instead of stacking
         * a new one.
         */
        configureIntent = {
            PendingIntent.getActivity(it, 0, Intent(it, configureClass.java)
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), PendingIntent.FLAG_IMMUTABLE)
        }
        /**
         * Planting only when no tree exists keeps a repeated init from logging every line twice.
         */
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        updateNotificationChannels()
    }

    fun updateNotificationChannels() {
        // Channels exist only from API 26; a second call with the same id keeps the existing
        // channel.
        if (Build.VERSION.SDK_INT >= 26) notification.createNotificationChannel(NotificationChannel(
                CHANNEL_SERVICE, app.getText(R.string.service_vpn), NotificationManager.IMPORTANCE_LOW))
    }

    fun startService() = ContextCompat.startForegroundService(app, Intent(app, VpnService::class.java))

    fun stopService() {
        // Cleared before the broadcast so a later boot does not reconnect. The broadcast reaches
        // VpnService only while a start has registered its close receiver; otherwise it does
        // nothing.
        DataStore.persistAcrossReboot = false
        app.sendBroadcast(Intent(VpnService.ACTION_CLOSE).setPackage(app.packageName))
    }
}
