package com.solnolia.freeshadowsocksvpn

import android.app.Application
import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The host's part that Android would give the app: the tun device behind VpnService.Builder, and
 * the native library folder that installing the APK fills (here ss-local from shadowsocks-libev).
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int) = builder

    @Implementation
    fun addRoute(address: String, prefixLength: Int) = builder

    @Implementation
    fun addDnsServer(address: String) = builder

    @Implementation
    fun establish(): ParcelFileDescriptor? = if (refuse) null else ParcelFileDescriptor.createSocketPair()[0]

    companion object {
        /**
         * Makes establish() answer null, as when the system refuses the interface.
         */
        var refuse = false
    }
}

object Host {
    fun installNativeLibraries(app: Application) {
        val dir = Files.createTempDirectory("lib").toFile().apply { deleteOnExit() }
        Files.createSymbolicLink(Paths.get(dir.path, "libsslocal.so"), Paths.get("/usr/bin/ss-local"))
        app.applicationInfo.nativeLibraryDir = dir.path
        File(dir, "libsslocal.so").deleteOnExit()
    }
}
