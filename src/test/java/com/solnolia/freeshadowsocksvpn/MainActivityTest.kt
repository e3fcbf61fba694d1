/*
 * Robolectric tests of MainActivity for free and premium users. A free user sees a banner ad and a
 * timer bar, waits for an ad before the VPN consent, and earns time through TimerService; a
 * premium user sees neither and is asked for consent at once. Service states and timer ticks reach
 * the screen as local broadcasts, and the About screen opened from the drawer checks for updates
 * against AppUpdateManagerFactory.availableVersionCode.
 */
package com.solnolia.freeshadowsocksvpn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.solnolia.freeshadowsocksvpn.bg.VpnService
import com.solnolia.freeshadowsocksvpn.preference.DataStore
import com.solnolia.freeshadowsocksvpn.utils.Prefs
import com.solnolia.freeshadowsocksvpn.utils.TimerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun noUpdate() {
        // availableVersionCode is static, so a value set by one test would otherwise reach the
        // next.
        AppUpdateManagerFactory.availableVersionCode = 0
    }

    private fun main(premium: Int): MainActivity {
        // Stored before the activity exists, because the screen chooses ads and timer when it is
        // created.
        Prefs(app).setPremium(premium)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun broadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent)
        // Local broadcasts are delivered through the main looper, so the receivers have run only
        // after this idle.
        idleMain()
    }

    @Test
    fun freeUserWatchesAdThenConnectsAndTimerEarnsTime() {
        val main = main(0)
        assertEquals(View.VISIBLE, main.binding.adView.visibility)
        assertEquals(View.VISIBLE, main.binding.timerLay.visibility)

        // A free user's click first shows a progress dialog while an ad loads; idling lets it
        // finish and close, and consent is asked after.
        main.binding.fab.performClick()
        assertEquals(listOf("Please wait", "Ad Loading to Connect to vpn..."),
                shownTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        idleMain()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val shadow = shadowOf(main)
        val consent = shadow.nextStartedActivityForResult
        assertNotNull(consent)
        val timer = Robolectric.buildService(TimerService::class.java).create()
        assertNull(shadow.nextStartedService.action)
        // On its first start the timer service itself asks for ACTION_EARN_TIME to be delivered.
        timer.startCommand(0, 1)
        assertEquals(TimerService.ACTION_EARN_TIME, shadow.nextStartedService.action)
        // With nothing spent yet, the earn-time start leaves INITIAL_COUNTDOWN_TIME plus
        // 1_800_000.
        timer.withIntent(Intent(TimerService.ACTION_EARN_TIME)).startCommand(0, 2)
        assertEquals(TimerService.INITIAL_COUNTDOWN_TIME + 1_800_000, timer.get().timeLeft)

        // Only the consent result makes the activity ask for VpnService.
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null)
        assertEquals(VpnService::class.java.name, shadow.nextStartedService.component!!.className)
        timer.destroy()
    }

    @Test
    fun timerTicksShowAndFinishStops() {
        val main = main(0)
        DataStore.persistAcrossReboot = true
        // 3_725_000 ms is 3725 s, that is 1 h, 2 min and 5 s, shown as 01:02:05 in the timer bar's
        // first child.
        broadcast(Intent(TimerService.ACTION_TICK).putExtra(TimerService.EXTRA_TIME_LEFT, 3_725_000L))
        assertEquals("01:02:05", (main.binding.timerLay.getChildAt(0) as TextView).text)

        // When the time runs out the app stops persisting the connection and tells the service to
        // close.
        broadcast(Intent(TimerService.ACTION_FINISH))
        assertFalse(DataStore.persistAcrossReboot)
        // broadcastIntents holds broadcasts sent through the Context, not local ones, so
        // ACTION_CLOSE goes out as an ordinary broadcast.
        assertEquals(VpnService.ACTION_CLOSE, shadowOf(app).broadcastIntents.last().action)
    }

    @Test
    fun refusedConsentShowsSnackbar() {
        // Premium 1 skips the ad, so the click goes straight to consent.
        val main = main(1)
        main.binding.fab.performClick()
        val consent = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        assertTrue(snackbarShows(main, app.getString(R.string.vpn_permission_denied)))
        assertNull(shadowOf(main).nextStartedService)
    }

    @Test
    fun premiumUserHasNoAdsNoTimerAndConnectsAtOnce() {
        val main = main(1)
        assertEquals(View.GONE, main.binding.adView.visibility)
        assertEquals(View.GONE, main.binding.timerLay.visibility)
        main.binding.fab.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertNotNull(shadowOf(main).nextStartedActivityForResult)
    }

    @Test
    fun serviceStateIsShown() {
        val main = main(1)
        // States travel as their names in the EXTRA_STATE string.
        broadcast(Intent(VpnService.ACTION_STATE).putExtra(VpnService.EXTRA_STATE, "Connecting"))
        assertEquals(View.VISIBLE, main.binding.fabProgress.visibility)
        broadcast(Intent(VpnService.ACTION_STATE).putExtra(VpnService.EXTRA_STATE, "Connected"))
        assertEquals(View.GONE, main.binding.fabProgress.visibility)
        assertEquals(app.getString(R.string.stop), main.binding.fab.contentDescription)
        // Delivered synchronously, so no idle is needed before snackbarShows looks.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(Intent(VpnService.ACTION_STATE)
                .putExtra(VpnService.EXTRA_STATE, "Stopped").putExtra(VpnService.EXTRA_ERROR, "boom"))
        assertEquals(app.getString(R.string.connect), main.binding.fab.contentDescription)
        assertTrue(snackbarShows(main, "boom"))
    }

    @Test
    fun drawerOpensAboutWhichChecksForUpdate() {
        val main = main(0)
        main.binding.navigation.menu.performIdentifierAction(R.id.about, 0)
        idleMain()
        val about = main.supportFragmentManager.findFragmentById(R.id.fragment_holder) as AboutFragment
        assertEquals("About (v1.6)", about.toolbar.title)
        assertEquals("1.6", about.tvVersion!!.text)

        about.checkForUpdate.performClick()
        idleMain()
        assertEquals("You already have the latest version", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivityForResult)

        // 17 counts as newer than the installed version, so the check opens the store page for
        // this package for result.
        AppUpdateManagerFactory.availableVersionCode = 17
        about.checkForUpdate.performClick()
        idleMain()
        assertEquals("market://details?id=${app.packageName}",
                shadowOf(main).nextStartedActivityForResult.intent.dataString)

        // Back pops the About fragment, leaving fragment_holder empty.
        main.onBackPressedDispatcher.onBackPressed()
        idleMain()
        assertNull(main.supportFragmentManager.findFragmentById(R.id.fragment_holder))
    }
}
