/*
 * Stand-in for Google Play Billing, which needs the Play Store that this host lacks. The client
 * connects at once, and every purchase query answers OK with the purchases it holds: none, unless
 * a test's own call to addPurchase puts one there. Nothing else can, so a run is always unpaid.
 */
package com.android.billingclient.api

import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int)

class Purchase(val purchaseState: Int, vararg skus: String) {
    val skus = arrayListOf(*skus)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = BillingClient.ProductType.SUBS
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class BillingClient private constructor() {
    object BillingResponseCode {
        const val OK = 0
    }

    object ProductType {
        const val SUBS = "subs"
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        fun enablePendingPurchases() = this
        /**
         * The listener is dropped, so purchase updates never arrive; Play Billing reports them
         * through it.
         */
        fun setListener(listener: PurchasesUpdatedListener) = this
        /**
         * build never fails here, while Play Billing's build throws without a purchases listener.
         */
        fun build() = BillingClient()
    }

    private val handler = Handler(Looper.getMainLooper())
    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        handler.post {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        isReady = false
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        queryPurchasesAsync(params.productType, listener)

    /**
     * The product type is ignored, so every held purchase comes back whatever type was asked for.
     */
    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        val held = synchronized(purchases) { purchases.toList() }
        handler.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), held) }
    }

    companion object {
        private val purchases = mutableListOf<Purchase>()

        @JvmStatic fun newBuilder(context: Context) = Builder()

        /**
         * For tests only: the store then holds this purchase (clearPurchases empties it).
         */
        fun addPurchase(purchase: Purchase) = synchronized(purchases) { purchases.add(purchase) }

        fun clearPurchases() = synchronized(purchases) { purchases.clear() }
    }
}
