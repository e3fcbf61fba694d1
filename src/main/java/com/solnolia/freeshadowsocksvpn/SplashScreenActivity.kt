/*
 * Decides where the app goes at startup. With no active Wi-Fi, cellular or Ethernet network it
 * only shows a toast. On a first launch it shows an agreement panel, and otherwise it goes
 * straight to the subscription check. Agreement is stored as the "HasAgreed" flag in the
 * "MyAppPreferences" shared preferences, and the agree button writes that flag before entering the
 * same check. The check connects a fresh BillingClient, queries subscription purchases, records a
 * premium flag through Prefs, and then replaces this screen with MainActivity.
 */
package com.solnolia.freeshadowsocksvpn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.solnolia.freeshadowsocksvpn.databinding.ActivitySplashScreenBinding
import com.solnolia.freeshadowsocksvpn.ui.SharedViewModel
import com.solnolia.freeshadowsocksvpn.utils.Prefs
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class SplashScreenActivity : AppCompatActivity() {

    lateinit var binding: ActivitySplashScreenBinding
    /**
     * Must be assigned before checkSubscription runs, because the purchase-query callback writes
     * the premium flag through it.
     */
    lateinit var prefs: Prefs
    /**
     * Assigned only inside checkSubscription, so onDestroy has to test isInitialized before
     * touching it.
     */
    private lateinit var billingClient: BillingClient
    private val viewModel: SharedViewModel by lazy {
        ViewModelProvider(this)[SharedViewModel::class.java]
    }
    private lateinit var appUpdateManager: AppUpdateManager
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        appUpdateManager = AppUpdateManagerFactory.create(this)

        viewModel.initBillingClient(this)

        supportActionBar?.hide()
        prefs = Prefs(this)


        // When offline, the method only shows a toast and never navigates, so the splash screen
        // stays up.
        if (!isConnectedToInternet()) {
            Toast.makeText(this, "No internet connection!", Toast.LENGTH_LONG).show()
        } else {
            if (isFirstLaunch()) {
                displayAgreement()
            } else {
                checkSubscription()

            }
        }
    }
    /**
     * A fresh install has no "HasAgreed" key, so the false default makes it count as a first
     * launch until the agree button stores true.
     */
    private fun isFirstLaunch(): Boolean {
        val sharedPref = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
        return !sharedPref.getBoolean("HasAgreed", false)
    }

    private fun displayAgreement() {
        binding.agreementlayout.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the logo's space in the layout while the agreement
        // panel is shown.
        binding.linearLogo.visibility = View.INVISIBLE
         binding.termsOfUseTextView.setOnClickListener {
            // Open the terms of use in the browser
            val intent =  Intent(Intent.ACTION_VIEW, "https://legal.example/terms-of-use".toUri());startActivity(intent)
        }
        binding.privacyPolicy.setOnClickListener {
            val intent =  Intent(Intent.ACTION_VIEW, "https://legal.example/privacy-policy".toUri());startActivity(intent)
        }

        // apply() writes the flag asynchronously, and the subscription check starts right away
        // without waiting for the write to reach disk.
        binding.agreeButton.setOnClickListener {
            val sharedPref = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putBoolean("HasAgreed", true)
            editor.apply()
            checkSubscription()

        }
    }
    /**
     * Returns false when there is no active network or no capabilities for it. For example, an
     * active Wi-Fi network gives true, while a network whose only transport is Bluetooth gives
     * false.
     */
    private fun isConnectedToInternet(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    private fun checkSubscription() {
// Initialize the BillingClient
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { _, _ ->
            }
            .build()
        // The connection is asynchronous, so the purchase query can only be issued once
        // onBillingSetupFinished reports OK.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val params =
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    // Query the purchases
                    billingClient.queryPurchasesAsync(params) { billingResult, list ->

                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Any returned subscription purchase counts as premium (1), whatever
                            // its state, and an empty list stores 0.
                            if (list.isNotEmpty()) {
                                prefs.setPremium(1)
                            } else {
                                prefs.setPremium(0)
                            }
                            // MainActivity is opened only when both the setup and the query return
                            // OK.
                            navigateToMainActivity()
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
    private fun navigateToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash screen from the back stack, so Back from MainActivity does
        // not return here.
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        // isReady keeps endConnection from running on a client that never connected.
        if (::billingClient.isInitialized && billingClient.isReady) {
            billingClient.endConnection()
        }
    }
}
