/*
 * Stand-in for the tun2socks packet forwarder, which a real build ships as a native program that
 * moves the VPN interface's packets through the local SOCKS5 proxy. This one forwards nothing: it
 * takes the interface and the SOCKS5 port and holds the interface until it is stopped.
 */
package tun2socks

import android.os.ParcelFileDescriptor

class Tun2Socks(val socksPort: Int) {
    var tun: ParcelFileDescriptor? = null
        private set

    fun start(tun: ParcelFileDescriptor) {
        this.tun = tun
    }

    fun stop() {
        tun = null
    }
}
