/*
 * Supplies, inside the test JVM, what a device gives the app. ShadowVpnBuilder accepts every
 * Builder setting and answers establish() with one end of a socket pair, or with null while refuse
 * is set. Host registers the manifest's content providers and points the app's native library
 * folder at ss-local. Tests call Host's functions before starting the components that need them.
 */
package com.solnolia.freeshadowsocksvpn

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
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

    /**
     * Each setter returns the real builder unchanged, so the app's chained calls go on while
     * nothing is recorded.
     */
    @Implementation
    fun addAddress(address: String, prefixLength: Int) = builder

    @Implementation
    fun addRoute(address: String, prefixLength: Int) = builder

    @Implementation
    fun addDnsServer(address: String) = builder

    @Implementation
    fun addDisallowedApplication(packageName: String) = builder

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
    /**
     * Android creates the manifest's content providers (here androidx.startup's, which starts
     * ProcessLifecycleOwner) before Application.onCreate; Robolectric 4.18.1 leaves that out.
     */
    @Suppress("UNCHECKED_CAST")
    fun installContentProviders(app: Application) {
        // providers!! throws if the manifest declares none; each provider is created from its
        // class name and registered at its authority.
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!) {
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
    }

    fun installNativeLibraries(app: Application) {
        val dir = Files.createTempDirectory("lib").toFile().apply { deleteOnExit() }
        // Named as the app loads ss-local from its native library folder; the host must have
        // /usr/bin/ss-local.
        Files.createSymbolicLink(Paths.get(dir.path, "libsslocal.so"), Paths.get("/usr/bin/ss-local"))
        app.applicationInfo.nativeLibraryDir = dir.path
        // Registered after the folder, and deleteOnExit deletes in reverse order, so the link goes
        // first and the folder is empty when its turn comes.
        File(dir, "libsslocal.so").deleteOnExit()
    }
}
