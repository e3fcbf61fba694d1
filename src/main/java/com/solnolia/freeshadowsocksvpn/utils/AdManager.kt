/*
 * Loads and shows rewarded ads, passes earned rewards to the supplied callback, and loads banner
 * ads into a given view. loadAndShowAd is the entry point. It shows a blocking progress dialog and
 * loads a rewarded ad. On success it closes the dialog and shows the ad; on failure it closes the
 * dialog and toasts the error. The held rewarded ad is shared state: it is set when a load
 * succeeds, cleared when an ad is dismissed, and a replacement is then loaded.
 */
package com.solnolia.freeshadowsocksvpn.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast

import com.solnolia.freeshadowsocksvpn.databinding.AdProgressBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdManager(private val context: Context,private val callback: RewardedAdCallback) {

    private val bannerAdId = "ca-app-pub-3940256099942544/6300978111" // Test banner ad unit ID
    private val interstitialAdId = "ca-app-pub-3940256099942544/1033173712" // Test interstitial ad unit ID
    private val rewardedAdId = "ca-app-pub-0000000000000000/0000000000"
    private var interstitialAd: InterstitialAd? = null
    private var mRewardedAd: RewardedAd? = null
    var adRequest = AdRequest.Builder().build()

    init {
        // Every new instance initialises MobileAds on construction.
        MobileAds.initialize(context)
    }



    /**
     * Shows the ad only if one is held; otherwise it just shows a toast.
     */
    private fun showRewardAd(){
        if (mRewardedAd != null) {
            mRewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent()

                    // The field is cleared before reloading so a used ad cannot be shown again. It
                    // stays null until the new load succeeds.
                    mRewardedAd = null
                    loadAd()
                }
            })
            // The context must be an Activity here, or this cast throws a ClassCastException.
            mRewardedAd?.show(context as Activity,
                OnUserEarnedRewardListener { rewardItem ->
                    // Handle the reward.
                    callback.onRewarded()

                })
        } else {
            Toast.makeText(context, "Add not loaded yet", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only refreshes the held ad and never shows it. If the load fails, the field stays null.
     */
    private fun loadAd(){
        RewardedAd.load(context, rewardedAdId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {

                mRewardedAd = null

            }

            override fun onAdLoaded(ad: RewardedAd) {
                mRewardedAd = ad

            }
        })
    }

    fun loadAndShowAd(){
        val customProgressDialog = Dialog(context)
        customProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(context)
        val binding = AdProgressBinding.inflate(inflater)
        customProgressDialog.setContentView(binding.root)
        // The dialog is non-cancelable, so only the load callbacks below can close it.
        customProgressDialog.setCancelable(false)
        binding.titleTextView.text = "Please wait"
        binding.messageTextView.text ="Ad Loading to Connect to vpn..."
        customProgressDialog.show()
        // This builds a fresh request instead of using the shared adRequest field.
        RewardedAd.load(context, rewardedAdId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                super.onAdLoaded(ad)
                mRewardedAd = ad
                customProgressDialog.dismiss()
                // The ad is stored before showRewardAd is called, so the null check in that method
                // passes.
                showRewardAd()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)

                Toast.makeText(context, ""+error.message, Toast.LENGTH_SHORT).show()
                customProgressDialog.dismiss()
            }
        })
    }



    // Banner Ad
    fun loadBannerAd(adView: View) {
        // Cast the view to AdView

        if (adView is com.google.android.gms.ads.AdView) {
            // Views of any other type are ignored silently.
            adView.loadAd(AdRequest.Builder().build())
        }
    }

}
