/*
 * Activity-result contract that starts the core service, first asking for VPN consent when the
 * stored mode is "vpn" and VpnService.prepare returns an intent. The Boolean result is false once
 * the service has been started and true when consent is refused.
 */
package com.solnolia.freeshadowsocksvpn.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract
import com.solnolia.freeshadowsocksvpn.Core
import com.solnolia.freeshadowsocksvpn.preference.DataStore
import timber.log.Timber

class StartService : ActivityResultContract<Void?, Boolean>() {
    private var cachedIntent: Intent? = null

    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
        if (DataStore.serviceMode == "vpn" && VpnService.prepare(context).also { cachedIntent = it } != null) return null
        Core.startService()
        return SynchronousResult(false)
    }

    /**
     * Hands out the intent cached by getSynchronousResult and clears it, so a consent intent is
     * used for one launch only.
     */
    override fun createIntent(context: Context, input: Void?) = cachedIntent!!.also { cachedIntent = null }
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return if (resultCode == Activity.RESULT_OK) {
            Core.startService()
            false
        } else {
            Timber.e("Failed to start VpnService: $intent")
            true
        }
    }
}
