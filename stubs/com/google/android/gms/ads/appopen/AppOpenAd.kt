/*
 * Stand-in for the Mobile Ads SDK's app-open ad (see MobileAds.kt): it loads at once; showing it
 * puts a blank full-screen dialog over the activity, and closing that reports the ad dismissed.
 */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAd private constructor() {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    private var callback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        this.callback = callback
    }

    fun show(activity: Activity) {
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setOnDismissListener { callback?.onAdDismissedFullScreenContent() }
            show()
        }
        callback?.onAdShowedFullScreenContent()
    }

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            // Loading always succeeds and ignores the ad unit and request; the SDK can answer
            // onAdFailedToLoad instead.
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(AppOpenAd()) }
        }
    }
}
