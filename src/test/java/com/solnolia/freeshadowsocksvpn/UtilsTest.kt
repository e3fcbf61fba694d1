/*
 * Robolectric tests of smaller pieces: every view binding and the about layout must inflate,
 * URLSorter must order URLs in a SortedList, AppUtils.timeLeaveFormat must render a duration, and
 * SharedViewModel must read the subscription from the billing stub. The stub keeps its purchases
 * in a shared static list, so each test's purchases stay until clearPurchases runs after it.
 * Within checkSubscription, each case still holds the purchases of the cases before it.
 */
package com.solnolia.freeshadowsocksvpn

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.recyclerview.widget.SortedList
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solnolia.freeshadowsocksvpn.databinding.ActivitySplashScreenBinding
import com.solnolia.freeshadowsocksvpn.databinding.AdProgressBinding
import com.solnolia.freeshadowsocksvpn.databinding.LayoutAppsBinding
import com.solnolia.freeshadowsocksvpn.databinding.LayoutAppsItemBinding
import com.solnolia.freeshadowsocksvpn.databinding.LayoutCustomRulesBinding
import com.solnolia.freeshadowsocksvpn.databinding.LayoutGlobalSettingsBinding
import com.solnolia.freeshadowsocksvpn.databinding.LayoutListBinding
import com.solnolia.freeshadowsocksvpn.databinding.LayoutMainBinding
import com.solnolia.freeshadowsocksvpn.databinding.LayoutProfileBinding
import com.solnolia.freeshadowsocksvpn.databinding.LayoutProfileConfigBinding
import com.solnolia.freeshadowsocksvpn.ui.SharedViewModel
import com.solnolia.freeshadowsocksvpn.utils.AppUtils
import com.solnolia.freeshadowsocksvpn.utils.URLSorter
import com.solnolia.freeshadowsocksvpn.utils.asIterable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @After
    fun clearPurchases() = BillingClient.clearPurchases()

    @Test
    fun everyBindingInflatesItsLayout() {
        // Material Components widgets fail to inflate unless the theme descends from a
        // MaterialComponents theme, so the application context is wrapped in one.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight))
        // A binding's inflate throws when a view it requires is missing, so getting through these
        // calls is the test.
        ActivitySplashScreenBinding.inflate(inflater)
        AdProgressBinding.inflate(inflater)
        LayoutAppsBinding.inflate(inflater)
        LayoutAppsItemBinding.inflate(inflater)
        LayoutCustomRulesBinding.inflate(inflater)
        LayoutGlobalSettingsBinding.inflate(inflater)
        LayoutListBinding.inflate(inflater)
        LayoutMainBinding.inflate(inflater)
        LayoutProfileBinding.inflate(inflater)
        LayoutProfileConfigBinding.inflate(inflater)
        // This layout is inflated without a binding, and each !! throws if that id is absent.
        inflater.inflate(R.layout.layout_about, null).run {
            findViewById<android.view.View>(R.id.toolbar)!!
            findViewById<android.view.View>(R.id.tvVersion)!!
            findViewById<android.view.View>(R.id.checkForUpdate)!!
        }
    }

    @Test
    fun urlSorterOrdersByHostPortFileProtocolAndIterates() {
        val urls = listOf("https://b.example/", "http://a.example:90/", "http://a.example:80/z",
                "https://a.example:80/a", "http://a.example:80/a").map { URL(it) }
        val list = SortedList(URL::class.java, URLSorter)
        urls.forEach { list.add(it) }
        // The sorted order is the input reversed: host a before b, port 80 before 90, file /a
        // before /z, and for the same file http before https.
        assertEquals(urls.reversed().map { it.toString() }, list.asIterable().map { it.toString() })
    }

    @Test
    fun timeLeaveFormat() {
        // Negative input shows zero, and 3,599,999 truncates to 59:59. 442,801,000 is 123 hours
        // (442,800,000) plus one second, so hours neither wrap at 24 nor stop at two digits.
        assertEquals("00:00:00", AppUtils.timeLeaveFormat(-5_000))
        assertEquals("00:59:59", AppUtils.timeLeaveFormat(3_599_999))
        assertEquals("123:00:01", AppUtils.timeLeaveFormat(442_801_000))
    }

    private fun subscription(vararg purchases: Purchase): Pair<Boolean?, String?> {
        purchases.forEach { BillingClient.addPurchase(it) }
        val model = SharedViewModel()
        model.initBillingClient(RuntimeEnvironment.getApplication())
        model.checkSubscription()
        // The billing stub answers the connection and the queries through main-looper posts, which
        // must run before the values are read.
        idleMain()
        return model.isPremiumUser.value to model.subscriptionType.value
    }

    @Test
    fun checkSubscription() {
        assertEquals(false to "none", subscription())
        assertEquals(false to "none", subscription(Purchase(Purchase.PurchaseState.PENDING, "app.monthly.sub")))
        assertEquals(true to "yearly", subscription(Purchase(Purchase.PurchaseState.PURCHASED, "app.yearly.sub")))
        // Purchases accumulate here: this case also holds the pending monthly and the purchased
        // yearly ones, yet monthly is expected.
        assertEquals(true to "monthly", subscription(Purchase(Purchase.PurchaseState.PURCHASED, "app.monthly.sub")))
    }
}
