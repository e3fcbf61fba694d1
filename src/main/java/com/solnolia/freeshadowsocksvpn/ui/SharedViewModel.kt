/*
 * Tracks whether the user holds an active monthly or yearly subscription and exposes it through
 * two LiveData values. Purchases from the billing listener and from an explicit query both pass
 * through one classifier. initBillingClient must run before checkSubscription because the client
 * field is lateinit.
 */
package com.solnolia.freeshadowsocksvpn.ui

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

class SharedViewModel  : ViewModel() {

    private lateinit var billingClient: BillingClient
    val isPremiumUser = MutableLiveData<Boolean>(false)
    val subscriptionType = MutableLiveData<String>("none") // "monthly", "yearly", or "none"
    private val monthlySubscriptionSKU = "app.monthly.sub"
    private val yearlySubscriptionSKU = "app.yearly.sub"

    fun initBillingClient(context: Context) {
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                processPurchases(purchases)
            }
            .build()
    }

    fun checkSubscription() {
        // State is updated only when the response is OK; any other code leaves the previous values
        // unchanged.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                processPurchases(purchases)
            }
        }
    }

    private fun processPurchases(purchases: List<Purchase>?) {
        // A null list makes this null, and the == true checks below turn that into false, so the
        // result is non-premium with type "none". Pending purchases are filtered out.
        val completedPurchases = purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val isMonthlyPremium = completedPurchases?.any { it.skus.contains(monthlySubscriptionSKU) } == true
        val isYearlyPremium = completedPurchases?.any { it.skus.contains(yearlySubscriptionSKU) } == true
        val isPremium = isMonthlyPremium || isYearlyPremium

        // postValue lets these callbacks update LiveData from any thread.
        isPremiumUser.postValue(isPremium)

        // Monthly is checked first, so a user who owns both products is reported as "monthly".
        when {
            isMonthlyPremium -> subscriptionType.postValue("monthly")
            isYearlyPremium -> subscriptionType.postValue("yearly")
            else -> subscriptionType.postValue("none")
        }
    }

    override fun onCleared() {
        // The isInitialized check covers the case where initBillingClient was never called, since
        // reading an unset lateinit field throws.
        if (::billingClient.isInitialized && billingClient.isReady) {
            billingClient.endConnection()
        }
        super.onCleared()
    }



}
