package com.solnolia.freeshadowsocksvpn

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solnolia.freeshadowsocksvpn.database.Profile
import com.solnolia.freeshadowsocksvpn.database.ProfileManager
import com.solnolia.freeshadowsocksvpn.preference.DataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ImportTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sip002 = "ss://YWVzLTI1Ni1nY206c2VjcmV0@example.com:8388/?plugin=x#My%20Server"
    /**
     * The password holds an '@', so the expected password "p@ss" and host two.example only come
     * out if parsing does not split at the first '@'.
     */
    private val legacy = "ss://" + Base64.getEncoder().encodeToString("chacha20-ietf-poly1305:p@ss@two.example:443".toByteArray()) + "#Two"
    private val first = Profile(name = "My Server", host = "example.com", remotePort = 8388, password = "secret", method = "aes-256-gcm")
    private val second = Profile(name = "Two", host = "two.example", remotePort = 443, password = "p@ss", method = "chacha20-ietf-poly1305")

    private fun import(data: String?): UrlImportActivity {
        // A null string gives an intent with no data.
        val intent = Intent(Intent.ACTION_VIEW, data?.let { Uri.parse(it) })
        return Robolectric.buildActivity(UrlImportActivity::class.java, intent).setup().get()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun yesStoresEveryListedProfile() {
        val activity = import("$sip002 $legacy")
        // The dialog lists each found profile's toString, one per line.
        assertEquals("$first\n$second", dialog().findViewById<TextView>(android.R.id.message)!!.text)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
        // Ids follow the order of the links, and the first imported profile becomes the selected
        // one.
        assertEquals(first.copy(id = 1), ProfileManager.getProfile(1))
        assertEquals(second.copy(id = 2), ProfileManager.getProfile(2))
        assertEquals(1L, DataStore.profileId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noOrBackStoresNothing() {
        val activity = import(sip002)
        // No and cancelling (as Back does) must both finish without storing anything.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleMain()
        assertTrue(activity.isFinishing)
        assertNull(ProfileManager.getProfile(1))

        val again = import(sip002)
        dialog().cancel()
        idleMain()
        assertTrue(again.isFinishing)
        assertNull(ProfileManager.getProfile(1))
    }

    @Test
    fun noValidProfileShowsToast() {
        // No data at all, a link of another scheme, and an ss link with invalid Base64 all end the
        // same way.
        for (data in listOf(null, "https://example.com", "ss://not-base64!@host")) {
            assertTrue(import(data).isFinishing)
            assertEquals(app.getString(R.string.profile_invalid_input), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun parsingRules() {
        val noPort = "ss://" + Base64.getEncoder().encodeToString("aes-256-gcm:pw@host.example".toByteArray())
        val noPassword = "ss://" + Base64.getUrlEncoder().encodeToString("aes-256-gcm".toByteArray()) + "@h.example:1"
        // Links may sit among other words and be followed by a comma or a newline; the broken ones
        // (bad escape, no port, no password) are skipped and the valid ones come back in order.
        val text = "x $sip002, ss://%%%@h:1 $noPort $noPassword\n$legacy"
        assertEquals(listOf(first, second), Profile.findAllUrls(text, null).toList())
        assertEquals(listOf(first), Profile.findAllUrls(first.toString(), null).toList())
        // An IPv6 host with an empty name must survive the round trip too.
        val ipv6 = first.copy(host = "::1", name = "")
        assertEquals(listOf(ipv6), Profile.findAllUrls(ipv6.toString(), null).toList())

        val parcel = Parcel.obtain()
        second.copy(id = 7).writeToParcel(parcel, 0)
        // Rewinds so reading starts at the first written byte; the id survives the round trip as
        // well.
        parcel.setDataPosition(0)
        assertEquals(second.copy(id = 7), Profile.CREATOR.createFromParcel(parcel))
    }
}
