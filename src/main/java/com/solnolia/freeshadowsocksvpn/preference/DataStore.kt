/*
 * Typed settings for the VPN service, read fresh from SharedPreferences on every access and
 * written with edit, which applies in the background. Missing keys fall back to defaults:
 * auto-connect off, vpn mode, profile id 0 meaning none, and proxy port 1080.
 */
package com.solnolia.freeshadowsocksvpn.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.solnolia.freeshadowsocksvpn.Core

/**
 * Settings kept in device-protected storage, so BootReceiver and the service can read them before
 * the user unlocks the device.
 */
object DataStore {
    private val store: SharedPreferences
        get() = Core.deviceStorage.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Stored under the key isAutoConnect; VpnService sets it after a successful start and
     * Core.stopService clears it.
     */
    var persistAcrossReboot: Boolean
        get() = store.getBoolean("isAutoConnect", false)
        set(value) = store.edit { putBoolean("isAutoConnect", value) }
    var directBootAware: Boolean
        get() = store.getBoolean("directBootAware", false)
        set(value) = store.edit { putBoolean("directBootAware", value) }
    /**
     * "vpn" routes the device through the VPN interface; any other value runs the SOCKS5 proxy only.
     */
    var serviceMode: String
        get() = store.getString("serviceMode", null) ?: "vpn"
        set(value) = store.edit { putString("serviceMode", value) }
    var profileId: Long
        get() = store.getLong("profileId", 0)
        set(value) = store.edit { putLong("profileId", value) }
    /**
     * The port ss-local listens on and the one Tun2Socks is given.
     */
    var portProxy: Int
        get() = store.getInt("portProxy", 1080)
        set(value) = store.edit { putInt("portProxy", value) }
}
