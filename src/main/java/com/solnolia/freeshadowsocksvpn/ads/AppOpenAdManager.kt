/*
 * Construction starts the first load, showAdIfAvailable shows a held ad, and dismissal clears it
 * and loads the next one. Two flags keep loads and shows from overlapping.
 */
package com.solnolia.freeshadowsocksvpn.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.solnolia.freeshadowsocksvpn.App

/**
 * Keeps one app-open ad loaded; showing it loads the next once it is dismissed.
 */
class AppOpenAdManager(private val app: App) {
    private val adUnitId = "ca-app-pub-3940256099942544/9257395921" // Test app open ad unit ID
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false

    init {
        loadAd()
    }

    private fun loadAd() {
        // A load already in flight, or an ad already held, makes this a no-op.
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(app, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isLoadingAd = false
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                isLoadingAd = false
            }
        })
    }

    fun showAdIfAvailable(activity: Activity) {
        if (isShowingAd) return
        // With nothing loaded, this call only starts a load and shows nothing.
        val ad = appOpenAd ?: return loadAd()
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                loadAd()
            }
        })
        // Set before show, so a second call during display returns at once.
        isShowingAd = true
        ad.show(activity)
    }
}
