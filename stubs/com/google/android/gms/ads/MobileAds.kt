/*
 * Stand-in for the Google Mobile Ads SDK, which needs Google Play services and the ad network that
 * this host lacks. Initialization completes at once, ads load at once, and a banner draws nothing.
 */
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.ads.rewarded.RewardItem

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

object MobileAds {
    @JvmStatic fun initialize(context: Context) = initialize(context) { }

    /**
     * The listener runs at once on the calling thread, before initialize returns, unlike the SDK,
     * which calls back after setup.
     */
    @JvmStatic fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        listener.onInitializationComplete(InitializationStatus())
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String)

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) { }
    open fun onAdFailedToLoad(error: LoadAdError) { }
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() { }
    open fun onAdDismissedFullScreenContent() { }
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) { }
}
