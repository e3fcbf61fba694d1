/*
 * Robolectric tests of starting the app: the splash's first-run agreement and its links, the
 * billing check that stores the premium flag before MainActivity opens, the offline toast, and the
 * app-open ad shown on returning from the background. Each test builds an activity with setup(),
 * idles the main looper so queued work runs, then checks the screen, the started intents and the
 * stored flags.
 */
package com.solnolia.freeshadowsocksvpn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.UserManager
import android.view.View
import androidx.core.content.getSystemService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solnolia.freeshadowsocksvpn.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val agreement get() = app.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)

    /**
     * Purchases added to BillingClient are static, so without this one test's purchase would still
     * be found by the next.
     */
    @After
    fun clearPurchases() = BillingClient.clearPurchases()

    @Test
    fun firstLaunchShowsAgreementAndAgreeOpensMainAsFreeUser() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, splash.binding.agreementlayout.visibility)
        assertEquals(View.INVISIBLE, splash.binding.linearLogo.visibility)

        // nextStartedActivity takes each intent off the queue, so the second check sees only the
        // privacy link.
        splash.binding.termsOfUseTextView.performClick()
        val browser = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://legal.example/terms-of-use", browser.dataString)
        splash.binding.privacyPolicy.performClick()
        assertEquals("https://legal.example/privacy-policy", shadowOf(splash).nextStartedActivity.dataString)

        // Set to 1 first so the test can see agreeing overwrite it: with no purchase registered,
        // the billing check stores 0.
        Prefs(app).setPremium(1)
        splash.binding.agreeButton.performClick()
        idleMain()
        assertTrue(agreement.getBoolean("HasAgreed", false))
        assertEquals(0, Prefs(app).premium)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchSkipsAgreementAndStoresPurchaseAsPremium() {
        agreement.edit().putBoolean("HasAgreed", true).commit()
        // Even a PENDING subscription purchase is enough for the splash to store premium 1.
        BillingClient.addPurchase(Purchase(Purchase.PurchaseState.PENDING, "app.monthly.sub"))
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(View.GONE, splash.binding.agreementlayout.visibility)
        idleMain()
        assertEquals(1, Prefs(app).premium)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineLaunchOnlyShowsToast() {
        // With no active network the splash neither shows the agreement nor starts any activity.
        shadowOf(app.getSystemService<ConnectivityManager>()).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idleMain()
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, splash.binding.agreementlayout.visibility)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /**
     * Starts the activity, sends the app to the background and brings it back; returns whether an
     * app-open ad was shown on the return.
     */
    private fun adOnReturn(activity: Class<out Activity>): Boolean {
        // Runs work left from earlier steps, so none of it turns up as a dialog during this call's
        // count.
        idleMain()
        val controller = Robolectric.buildActivity(activity).setup()
        ShadowDialog.getLatestDialog()?.dismiss()
        controller.pause().stop()
        // ProcessLifecycleOwner reports the app as stopped only after a short delay, so the
        // looper's clock moves on one second to deliver that event.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val shown = ShadowDialog.getShownDialogs().size
        controller.restart().resume()
        idleMain()
        // Comparing counts isolates the dialog the return opened: 2 shown before and 3 after gives
        // true.
        val adShown = ShadowDialog.getShownDialogs().size > shown
        ShadowDialog.getLatestDialog()?.dismiss()
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return adShown
    }

    @Test
    fun appOpenAdOnReturnOverMainOnlyForFreeUser() {
        Host.installContentProviders(app)
        // The premium flag is 0 by default, so returning over MainActivity shows an ad, while
        // returning over the splash must not.
        assertTrue(adOnReturn(MainActivity::class.java))
        assertFalse(adOnReturn(SplashScreenActivity::class.java))
    }

    @Test
    fun lockedBootStartsWithoutCrashing() {
        shadowOf(app.getSystemService(UserManager::class.java)).setUserUnlocked(false)
        app.onCreate()
    }

    @Test
    fun noAppOpenAdForPremiumUser() {
        Prefs(app).setPremium(1)
        // onCreate runs again after the flag is stored, so whatever App sets up at creation sees
        // premium 1.
        app.onCreate()
        Host.installContentProviders(app)
        assertFalse(adOnReturn(MainActivity::class.java))
    }
}
