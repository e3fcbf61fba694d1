/*
 * End-to-end connection tests: MainActivity or Core asks for VpnService, runStartedService runs it
 * as Android would and polls until it leaves Connecting, and echoThroughProxy sends bytes through
 * ss-local's SOCKS5 port, over a real ss-server process, to an echo server and expects them back.
 * servers() links ss-local into the native library folder, picks the SOCKS port, starts ss-server
 * and the echo loop and waits until ss-server listens; stop() tears all of it down. Other tests
 * check the error each failure leaves, a wrong password, and which boot broadcast starts the
 * service.
 */
package com.solnolia.freeshadowsocksvpn

import android.app.Activity
import android.content.Intent
import com.solnolia.freeshadowsocksvpn.bg.VpnService
import com.solnolia.freeshadowsocksvpn.database.Profile
import com.solnolia.freeshadowsocksvpn.database.ProfileManager
import com.solnolia.freeshadowsocksvpn.preference.DataStore
import com.solnolia.freeshadowsocksvpn.utils.Prefs
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.io.DataInputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Connects through Debian's ss-server on 127.0.0.1 to an echo server of the test's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class ConnectTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var ssServer: Process
    /**
     * Set when the test instance is built, and JUnit builds one instance per test, so every test
     * gets its own ports.
     */
    private val ssPort = freePort()
    private val echo = ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())
    private val services = mutableListOf<ServiceController<VpnService>>()

    private fun freePort() = ServerSocket(0).use { it.localPort }

    @Before
    fun servers() {
        Host.installNativeLibraries(app)
        DataStore.portProxy = freePort()
        ssServer = ProcessBuilder("ss-server", "-s", "127.0.0.1", "-p", ssPort.toString(), "-k", "secret",
                "-m", "aes-256-gcm").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        // A daemon thread, so it cannot keep the JVM alive; the loop ends when stop() closes echo
        // and accept throws.
        thread(isDaemon = true) {
            while (true) {
                val socket = try { echo.accept() } catch (_: IOException) { break }
                thread(isDaemon = true) { socket.use { it.getInputStream().copyTo(it.getOutputStream()) } }
            }
        }
        // Premium skips the ad that would come before connecting, so a click goes straight to
        // consent or to the service.
        Prefs(app).setPremium(1)
        // Polls up to 100 times, 50 ms apart (about 5 s), and returns at the first connection
        // ss-server accepts.
        repeat(100) {
            if (runCatching { Socket("127.0.0.1", ssPort).close() }.isSuccess) return
            Thread.sleep(50)
        }
    }

    @After
    fun stop() {
        services.forEach { it.destroy() }
        ssServer.destroy()
        echo.close()
        // refuse is static; @After runs even when a test fails, so the next test always starts
        // with it false.
        ShadowVpnBuilder.refuse = false
    }

    private fun storeProfile(password: String = "secret") = ProfileManager.createProfile(Profile(name = "local",
            host = "127.0.0.1", remotePort = ssPort, password = password, method = "aes-256-gcm"))

    /**
     * Runs the service that was asked to start, as Android would, and waits for it to settle.
     */
    private fun runStartedService(intent: Intent): VpnService.State {
        assertEquals(VpnService::class.java.name, intent.component!!.className)
        services += Robolectric.buildService(VpnService::class.java, intent).create().startCommand(0, 1)
        // About 10 s at most: 100 rounds of idling and sleeping 100 ms, since connecting waits on
        // work outside the looper; a state still Connecting at the end is returned as it is.
        repeat(100) {
            idleMain()
            if (VpnService.state != VpnService.State.Connecting) return VpnService.state
            Thread.sleep(100)
        }
        return VpnService.state
    }

    /**
     * Sends bytes through ss-local's SOCKS5 port to the echo server; null when nothing comes back.
     */
    private fun echoThroughProxy(): ByteArray? = Socket().use { socket ->
        socket.connect(InetSocketAddress("127.0.0.1", DataStore.portProxy), 2000)
        // Reads time out after 3 s, so a proxy that never answers makes readFully throw instead of
        // hanging.
        socket.soTimeout = 3000
        val out = socket.getOutputStream()
        val input = DataInputStream(socket.getInputStream())
        // SOCKS5 greeting: version 5, one method offered, method 0 (no authentication); the 2-byte
        // choice is read but not checked.
        out.write(byteArrayOf(5, 1, 0))
        input.readFully(ByteArray(2))
        out.write(byteArrayOf(5, 1, 0, 1, 127, 0, 0, 1, (echo.localPort shr 8).toByte(), echo.localPort.toByte()))
        input.readFully(ByteArray(10))
        out.write("hello".toByteArray())
        // Only this read is guarded: a failed handshake throws out and fails the test, while a
        // timeout or closed stream here means nothing came back.
        try {
            ByteArray(5).also { input.readFully(it) }
        } catch (_: IOException) {
            null
        }
    }

    /**
     * True when anything accepts on the SOCKS port within 500 ms, which shows whether a listener
     * was left behind.
     */
    private fun proxyOpen() = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", DataStore.portProxy), 500) }
        true
    } catch (_: IOException) {
        false
    }

    private fun connectAndDisconnect(consent: Boolean) {
        storeProfile()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.fab.performClick()
        // In VPN mode the click first asks the system for consent, and answering OK is what lets
        // the app ask for the service.
        if (consent) {
            val request = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        }
        assertEquals(VpnService.State.Connected, runStartedService(shadowOf(app).nextStartedService))
        assertArrayEquals("hello".toByteArray(), echoThroughProxy())
        // A connected service marks itself to come back after a reboot and turns the boot receiver
        // on; stopping must clear the mark.
        assertTrue(DataStore.persistAcrossReboot)
        assertTrue(BootReceiver.enabled)

        main.binding.fab.performClick()
        idleMain()
        assertEquals(VpnService.State.Stopped, VpnService.state)
        assertFalse(DataStore.persistAcrossReboot)
        assertFalse(proxyOpen())
    }

    @Test
    fun connectsInProxyMode() {
        DataStore.serviceMode = "proxy"
        connectAndDisconnect(consent = false)
    }

    @Test
    fun connectsInVpnModeAfterConsent() = connectAndDisconnect(consent = true)

    @Test
    fun failuresStopTheServiceWithTheirError() {
        Core.startService()
        assertEquals(VpnService.State.Stopped, runStartedService(shadowOf(app).nextStartedService))
        assertEquals(app.getString(R.string.profile_empty), VpnService.error)
        assertFalse(proxyOpen())

        storeProfile()
        ShadowVpnBuilder.refuse = true
        Core.startService()
        assertEquals(VpnService.State.Stopped, runStartedService(shadowOf(app).nextStartedService))
        assertEquals(app.getString(R.string.vpn_error), VpnService.error)
        assertFalse(proxyOpen())

        ShadowVpnBuilder.refuse = false
        // An unknown cipher name must end in service_failed; setting profileId makes this the
        // profile that is started.
        DataStore.profileId = ProfileManager.createProfile(Profile(host = "127.0.0.1", remotePort = ssPort,
                password = "secret", method = "no-such-cipher")).id
        Core.startService()
        assertEquals(VpnService.State.Stopped, runStartedService(shadowOf(app).nextStartedService))
        assertEquals(app.getString(R.string.service_failed), VpnService.error)

        // With no native library folder ss-local can't be run, which also ends in service_failed.
        app.applicationInfo.nativeLibraryDir = "/nonexistent"
        Core.startService()
        assertEquals(VpnService.State.Stopped, runStartedService(shadowOf(app).nextStartedService))
        assertEquals(app.getString(R.string.service_failed), VpnService.error)
        assertFalse(DataStore.persistAcrossReboot)
    }

    @Test
    fun wrongPasswordEchoesNothing() {
        // ss-server's key is "secret", so client and server keys differ and nothing should be
        // echoed.
        storeProfile(password = "wrong")
        DataStore.serviceMode = "proxy"
        Core.startService()
        runStartedService(shadowOf(app).nextStartedService)
        assertNull(echoThroughProxy())
    }

    @Test
    fun bootStartsServiceOnTheBroadcastThatFitsDirectBoot() {
        val receiver = BootReceiver()
        DataStore.persistAcrossReboot = true
        BootReceiver.enabled = true
        // An app that is not direct-boot aware must start only on BOOT_COMPLETED, a
        // direct-boot-aware one only on LOCKED_BOOT_COMPLETED, so each boot starts the service
        // once.
        for (directBootAware in listOf(false, true)) {
            DataStore.directBootAware = directBootAware
            receiver.onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
            // nextStartedService takes the intent off the queue, so each check sees only what the
            // broadcast just before it started.
            assertEquals(directBootAware, shadowOf(app).nextStartedService != null)
            receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
            assertEquals(!directBootAware, shadowOf(app).nextStartedService != null)
        }

        DataStore.persistAcrossReboot = false
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(BootReceiver.enabled)
    }
}
