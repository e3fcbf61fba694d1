/*
 * Application whose storage goes through device-protected storage, returning itself as its
 * application context.
 */
package com.solnolia.freeshadowsocksvpn.utils

import android.app.Application
import android.content.Context

class DeviceStorageApp(context: Context) : Application() {
    init {
        attachBaseContext(context.createDeviceProtectedStorageContext())
    }

    override fun getApplicationContext(): DeviceStorageApp = this
}
