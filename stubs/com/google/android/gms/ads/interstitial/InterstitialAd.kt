/*
 * Stand-in for the Mobile Ads SDK's interstitial ad (see MobileAds.kt); the app only names it.
 */
package com.google.android.gms.ads.interstitial

/**
 * Unlike the SDK's class, it has no load or show.
 */
abstract class InterstitialAd
