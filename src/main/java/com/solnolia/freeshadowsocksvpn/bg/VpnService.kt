/*
 * Brings the proxy up in stages off the main thread and tears it down on the main thread.
 * onStartCommand moves to Connecting, goes foreground and registers the close receiver; then a
 * worker thread runs startProcesses. Its outcome is posted back to the main thread, which marks
 * Connected, stops with the error, or kills what was started if a stop came first. stopRunner is
 * the single way down, reached from the close broadcast, onRevoke and onDestroy; killProcesses
 * undoes startProcesses in reverse order.
 */
package com.solnolia.freeshadowsocksvpn.bg

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnolia.freeshadowsocksvpn.BootReceiver
import com.solnolia.freeshadowsocksvpn.Core
import com.solnolia.freeshadowsocksvpn.R
import com.solnolia.freeshadowsocksvpn.database.Profile
import com.solnolia.freeshadowsocksvpn.preference.DataStore
import timber.log.Timber
import tun2socks.Tun2Socks
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Runs ss-local for the current profile; in "vpn" mode it also builds the VPN interface and hands
 * it to the packet forwarder. Its state is broadcast with LocalBroadcastManager and kept in [state].
 */
class VpnService : android.net.VpnService() {
    /**
     * A run goes Stopped, Connecting, Connected, Stopping, Stopped; a stop while Connecting skips
     * Connected.
     */
    enum class State { Connecting, Connected, Stopping, Stopped }

    companion object {
        const val ACTION_STATE = "com.solnolia.freeshadowsocksvpn.SERVICE_STATE"
        const val ACTION_CLOSE = "com.solnolia.freeshadowsocksvpn.CLOSE"
        const val EXTRA_STATE = "state"
        const val EXTRA_ERROR = "error"
        private const val NOTIFICATION_ID = 3

        /**
         * The last state and error broadcast, for a screen that starts later.
         */
        @Volatile var state = State.Stopped
            private set
        @Volatile var error: String? = null
            private set
    }

    /**
     * Lazy because mainLooper needs the service's base context, which is not yet attached when
     * fields are initialised.
     */
    private val handler by lazy { Handler(mainLooper) }
    private var sslocal: Process? = null
    private var conn: ParcelFileDescriptor? = null
    private var tun2socks: Tun2Socks? = null
    private var closeReceiverRegistered = false
    /**
     * Core.stopService and the notification's Stop action both send ACTION_CLOSE.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = stopRunner()
    }

    /**
     * Only the system's VPN binding, which uses SERVICE_INTERFACE, gets a binder; any other bind
     * gets null.
     */
    override fun onBind(intent: Intent): IBinder? =
            if (intent.action == SERVICE_INTERFACE) super.onBind(intent) else null

    override fun onRevoke() = stopRunner()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second start while starting or running is ignored. START_NOT_STICKY keeps the system
        // from restarting the service after killing it.
        if (state == State.Connecting || state == State.Connected) return START_NOT_STICKY
        changeState(State.Connecting)
        // Goes foreground before any slow work, as a service started with startForegroundService
        // must do promptly.
        startForeground(NOTIFICATION_ID, NotificationCompat.Builder(this, Core.CHANNEL_SERVICE)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.service_vpn))
                .setContentIntent(Core.configureIntent(this))
                .addAction(R.drawable.ic_service_active, getString(R.string.stop), PendingIntent.getBroadcast(this,
                        0, Intent(ACTION_CLOSE).setPackage(packageName), PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build())
        // The flag keeps one registration per run, and stopRunner unregisters only what was
        // registered, since unregistering an unknown receiver throws.
        if (!closeReceiverRegistered) {
            registerReceiver(closeReceiver, IntentFilter(ACTION_CLOSE))
            closeReceiverRegistered = true
        }
        val profile = Core.currentProfile?.main
        if (profile == null) {
            // With no stored profile, the state runs Connecting, Stopping, Stopped, carrying
            // profile_empty as the error.
            stopRunner(getString(R.string.profile_empty))
            return START_NOT_STICKY
        }
        // Settings are read once here, so changing them during a start does not affect this run.
        val vpn = DataStore.serviceMode == "vpn"
        val port = DataStore.portProxy
        thread(name = "VpnService-start") {
            val failure = try {
                startProcesses(profile, vpn, port)
                null
            } catch (e: Exception) {
                Timber.w(e)
                // The message becomes the error shown to the user; an exception without one is
                // reported by its class name.
                e.message ?: e.javaClass.name
            }
            // Receivers, onRevoke and onDestroy all run on the main thread, so posting here orders
            // the result against any stop.
            handler.post {
                when {
                    state != State.Connecting -> killProcesses()  // stopped while starting
                    failure != null -> stopRunner(failure)
                    else -> {
                        // Only a successful start enables reconnect on boot and turns on
                        // BootReceiver; Core.stopService clears persistAcrossReboot again.
                        DataStore.persistAcrossReboot = true
                        BootReceiver.enabled = true
                        changeState(State.Connected)
                    }
                }
            }
        }
        return START_NOT_STICKY
    }

    private fun startProcesses(profile: Profile, vpn: Boolean, port: Int) {
        val process = try {
            ProcessBuilder(File(applicationInfo.nativeLibraryDir, "libsslocal.so").path,
                    "-s", profile.host, "-p", profile.remotePort.toString(), "-k", profile.password,
                    "-m", profile.method, "-b", "127.0.0.1", "-l", port.toString())
                    .redirectErrorStream(true).start()
        } catch (e: IOException) {
            throw IOException(getString(R.string.service_failed), e)
        }
        sslocal = process
        // Drains the merged output into the log so the process never stalls on a full pipe; the
        // thread ends when the stream closes.
        thread(name = "ss-local-log") { process.inputStream.bufferedReader().forEachLine { Timber.d(it) } }
        // Polls until ss-local accepts a connection. Each round is a connect with a 100 ms
        // timeout, then a 100 ms sleep on failure, with no overall limit. ss-local exiting ends
        // the wait with service_failed.
        while (true) {
            if (!process.isAlive) throw IOException(getString(R.string.service_failed))
            try {
                Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 100) }
                break
            } catch (_: IOException) {
                Thread.sleep(100)
            }
        }
        // Proxy mode ends here, with only the local SOCKS port running.
        if (!vpn) return
        // All IPv4 traffic is routed into a /30 interface, and DNS goes to 1.1.1.1. This app is
        // excluded, so ss-local's own link to the server leaves outside the tunnel. establish
        // returns null when VPN permission is not held, which becomes vpn_error.
        val conn = Builder()
                .setSession(profile.name.takeUnless { it.isNullOrEmpty() } ?: profile.host)
                .setMtu(1500)
                .addAddress("172.19.0.1", 30)
                .addRoute("0.0.0.0", 0)
                .addDnsServer("1.1.1.1")
                .addDisallowedApplication(packageName)
                .establish() ?: throw IOException(getString(R.string.vpn_error))
        // Stored before Tun2Socks starts, so killProcesses can close the interface even if that
        // start throws.
        this.conn = conn
        tun2socks = Tun2Socks(port).also { it.start(conn) }
    }

    /**
     * Each field is nulled after use, so a second call does nothing; waitFor blocks until ss-local
     * has exited.
     */
    private fun killProcesses() {
        tun2socks?.stop()
        tun2socks = null
        conn?.close()
        conn = null
        sslocal?.apply {
            destroy()
            waitFor()
        }
        sslocal = null
    }

    private fun stopRunner(error: String? = null) {
        // Repeated stops return here, including the onDestroy that stopSelf below triggers.
        if (state == State.Stopped) return
        changeState(State.Stopping)
        killProcesses()
        if (closeReceiverRegistered) {
            unregisterReceiver(closeReceiver)
            closeReceiverRegistered = false
        }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        changeState(State.Stopped, error)
        stopSelf()
    }

    /**
     * Every change overwrites the stored error, so an error lasts only until the next state
     * change.
     */
    private fun changeState(state: State, error: String? = null) {
        Companion.state = state
        Companion.error = error
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_STATE)
                .putExtra(EXTRA_STATE, state.name).putExtra(EXTRA_ERROR, error))
    }

    override fun onDestroy() {
        stopRunner()
        super.onDestroy()
    }
}
