/*
 * Starts the service after a boot when the persist-across-reboot setting is on, and disables
 * itself when that setting is off. enabled reads and writes this receiver's component state
 * through the package manager. DONT_KILL_APP means changing that state does not stop the running
 * app.
 */
package com.solnolia.freeshadowsocksvpn

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.solnolia.freeshadowsocksvpn.preference.DataStore

class BootReceiver : BroadcastReceiver() {
    companion object {
        private val componentName by lazy { ComponentName(Core.app, BootReceiver::class.java) }
        var enabled: Boolean
            get() = Core.app.packageManager.getComponentEnabledSetting(componentName) ==
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            set(value) = Core.app.packageManager.setComponentEnabledSetting(
                    componentName,
                    if (value) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // With the setting off, the receiver disables its own component before returning, so it
        // gets no more broadcasts until something enables it again.
        if (!DataStore.persistAcrossReboot) {
            enabled = false
            return
        }

        // Each direct-boot setting reacts to only one of the two boot events. Direct-boot-aware
        // setups start on the locked boot event, and others wait for the normal one.
        val start = when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> !DataStore.directBootAware
            Intent.ACTION_LOCKED_BOOT_COMPLETED -> DataStore.directBootAware
            else -> DataStore.directBootAware || Core.user.isUserUnlocked // other events: start if direct-boot-aware or the user is unlocked
        }
        if (start) Core.startService()
    }
}
