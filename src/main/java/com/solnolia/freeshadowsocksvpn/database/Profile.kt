package com.solnolia.freeshadowsocksvpn.database

import android.os.Parcel
import android.os.Parcelable
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64

/**
 * Defaults: id 0 until ProfileManager stores the profile, port 8388, and aes-256-gcm.
 */
data class Profile(
        var id: Long = 0,
        var name: String? = "",
        var host: String = "",
        var remotePort: Int = 8388,
        var password: String = "",
        var method: String = "aes-256-gcm",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Profile> {
        private val pattern = """(?i)ss://[-a-zA-Z0-9+&@#/%?=.~*'()_!:,;\[\]]*[-a-zA-Z0-9+&@#/%=~_\[\]]""".toRegex()

        /**
         * Every ss:// link in the text, in the SIP002 form (ss://base64url(method:password)@host:port)
         * or the older one (ss://base64(method:password@host:port)), each with an optional #name.
         * A link that does not parse is skipped. Profile holds only the server fields, so nothing
         * is taken from feature.
         */
        fun findAllUrls(text: CharSequence?, feature: Profile? = null) =
                pattern.findAll(text ?: "").mapNotNull { parse(it.value) }

        private fun parse(url: String): Profile? {
            // Drops the five characters of the scheme and anything from # on.
            val body = url.substring(5).substringBefore('#')
            val name = URLDecoder.decode(url.substringAfter('#', ""), "UTF-8")
            val userInfo: String
            val server: String
            if ('@' in body) {
                userInfo = decode(body.substringBefore('@')) ?: return null
                // Any /path or ?query after the host is dropped.
                server = body.substringAfter('@').substringBefore('/').substringBefore('?')
            } else {
                val decoded = decode(body) ?: return null
                // Without an @ the user part is empty, so the method check below rejects the link.
                userInfo = decoded.substringBeforeLast('@', "")
                server = decoded.substringAfterLast('@')
            }
            val port = server.substringAfterLast(':', "").toIntOrNull() ?: return null
            val host = server.substringBeforeLast(':').removePrefix("[").removeSuffix("]")
            val method = userInfo.substringBefore(':')
            val password = userInfo.substringAfter(':', "")
            if (host.isEmpty() || port !in 1..65535 || method.isEmpty() || password.isEmpty()) return null
            return Profile(name = name, host = host, remotePort = port, password = password, method = method)
        }

        private fun decode(text: String) = try {
            // Padding is stripped and URL-safe letters mapped back, so padded, unpadded and
            // URL-safe encodings all decode with the basic decoder.
            String(Base64.getDecoder().decode(text.trimEnd('=').replace('-', '+').replace('_', '/')))
        } catch (_: IllegalArgumentException) {
            null
        }

        /**
         * Reads the fields in writeToParcel's order; only name may be null.
         */
        override fun createFromParcel(parcel: Parcel) = Profile(parcel.readLong(), parcel.readString(),
                parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }

    /**
     * The profile's SIP002 link.
     */
    override fun toString(): String {
        val userInfo = Base64.getUrlEncoder().withoutPadding().encodeToString("$method:$password".toByteArray())
        // Brackets keep an IPv6 host's colons apart from the port, matching how parse splits at
        // the last colon.
        val server = if (':' in host) "[$host]" else host
        // URLEncoder writes a space as +, so it is swapped for %20; parse's URLDecoder turns %20
        // back into a space.
        val fragment = if (name.isNullOrEmpty()) "" else "#" + URLEncoder.encode(name, "UTF-8").replace("+", "%20")
        return "ss://$userInfo@$server:$remotePort$fragment"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(host)
        parcel.writeInt(remotePort)
        parcel.writeString(password)
        parcel.writeString(method)
    }
}
