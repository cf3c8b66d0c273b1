/*
 * Drives a one-time in-app purchase through the Play Billing client, then verifies and consumes
 * it. initBegin stores the order id, SKU and amount, builds the client on first use, connects if
 * needed and calls recharge. recharge looks up the SKU details and opens the purchase flow, tagged
 * with the order id as the profile id. The purchase listener matches the returned purchase against
 * that stored order id, asks WalletAPi to verify the token, reports the diamond change and
 * consumes the token. addOrder, which the listener also re-runs on several failure codes, consumes
 * acknowledged purchases, and release drops a ready client so the next call builds a new one.
 */
package com.ixrazo.bountyboardcenter.ui

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.AssetsChanged
import com.zj.im.chat.modle.RouteInfo
import com.zj.provider.analytic.CAUtl
import com.zj.provider.service.wallet.api.WalletAPi
import org.json.JSONObject
import java.lang.ref.WeakReference

class GooglePlayHelper(activity: Activity) {
    /**
     * Holds the activity without keeping it alive. Each loading-dialog call and each client build
     * goes through get() and is skipped once the activity is gone.
     */
    private val mActivityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * Order id as a decimal string, set by initBegin. It is sent as the profile id in the purchase
     * flow and compared with it in the listener, so it must stay the same between launch and
     * callback.
     */
    private var mOrderID: String? = null
    private var mSku: String? = null
    private var mCents: String? = null
    private var mConsume = "0"
    // 购买回调
    private val mPurchasesUpdatedListener by lazy {
        PurchasesUpdatedListener {billingResult, e->
            mActivityRef.get()?.run { ViewLoading.show(this, "Confirming your purchase information, please wait...") }
            // Only an update carrying exactly one purchase goes through verification. A null list
            // or any other count falls to the else branch, which dismisses the dialog and runs
            // addOrder for the listed codes.
            if (e != null && e.size == 1) {
                //正常流程
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    e.forEach {
                        val originalJson = it.originalJson
                        val json = JSONObject(originalJson)
                        // recharge sets the profile id to mOrderID, which ties the purchase to the
                        // current order. For example, initBegin(42, ...) sends "42", and only a
                        // purchase whose JSON holds "42" is verified; a missing field gives "",
                        // which never matches a set order.
                        val orderId = if (json.has("obfuscatedProfileId")) json.getString("obfuscatedProfileId") else ""
                        if (orderId == mOrderID) {
                            // Stored in the field so the consume call below uses the same token
                            // that was verified.
                            mPurchaseToken = it.purchaseToken
                            val app = mActivityRef.get()?.run { application }
                            val packageName = app?.packageName ?: ""
                            // The stored string is turned back into a Long for the verify call; a
                            // null order becomes 0.
                            val orderId = (mOrderID ?: "0").toLong()
                            WalletAPi.verify(orderId, mSku?:"", packageName, mPurchaseToken) { isSuccess, diamond, error ->
                                if (isSuccess && diamond != null) {
                                    val addDiamond = diamond.toInt()
                                    CAUtl.trackEvent("recharge_coins", "recharge_amount" to (mCents ?: ""), "currency_type" to "diamonds", "gain_amount" to addDiamond.toString())
                                    // The routed change is the verified value minus
                                    // LoginUtils.diamond, e.g. 150 returned with 100 held gives
                                    // 50.
                                    IMHelper.route(RouteInfo(AssetsChanged(0, addDiamond - LoginUtils.diamond, null)), "assets_changed")
                                    // Consumption happens only after a successful verify;
                                    // otherwise the purchase stays owned.
                                    consume(mPurchaseToken)
                                    mActivityRef.get()?.run { ViewLoading.dismiss(this) }
                                }
                            }
                        }
                    }
                } else {
                    mActivityRef.get()?.run { ViewLoading.dismiss(this) }
                }
            } else {
                //补单
                mActivityRef.get()?.run { ViewLoading.dismiss(this) }
                // ITEM_ALREADY_OWNED and each listed failure code are handled the same way. Codes
                // not listed, such as OK with an empty list, only dismiss the dialog.
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        mConsume = "1"
                        addOrder()
                    }
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingClient.BillingResponseCode.ERROR,
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        mConsume = "1"
                        addOrder()
                    }
                }
            }
        }
    }
    private var mBillingClient: BillingClient? = null

    private var mPurchaseToken = ""

    /**
     * Consumes a purchase token so the item can be bought again. If the client is not ready, it
     * first reconnects and consumes only when setup returns OK. The consume result is ignored, and
     * a missing client makes the call a no-op.
     */
    private fun consume(purchaseToken: String) {
        val client = mBillingClient ?: return
        if (client.isReady) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            mBillingClient?.consumeAsync(consumeParams) { billingResult, str -> }
        } else {
            mBillingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build()
                        mBillingClient?.consumeAsync(consumeParams) { billingResult, str -> }
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    /**
     * Needs a ready client and a stored SKU. It queries the in-app details for mSku, then launches
     * the billing flow for the matching entry, with the user id as the account id and the order id
     * as the profile id. A failed query only dismisses the dialog; the outcome of the flow arrives
     * in the purchase listener.
     */
    private fun recharge() {
        val client = mBillingClient ?: return
        if (client.isReady) {
            val skuList = ArrayList<String?>()
            skuList.add(mSku)
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            mBillingClient?.querySkuDetailsAsync(params.build()) { billingResult, detailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && detailsList != null) {
                    for (skuDetail in detailsList) {
                        val sku = skuDetail.sku
                        if (mSku == sku) {
                            val flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetail)
                                .setObfuscatedAccountId(LoginUtils.userId.toString())
                                .setObfuscatedProfileId(mOrderID.toString())
                                .build()
                            // The flow cannot launch without an activity, so this entry is skipped
                            // when the activity is gone.
                            val activity = mActivityRef.get() ?: continue
                            mBillingClient?.launchBillingFlow(activity, flowParams)
                            ViewLoading.dismiss(activity)
                        }
                    }
                } else {
                    mActivityRef.get()?.run { ViewLoading.dismiss(this) }
                }
            }
        }
    }

    /**
     * Builds the client if needed, connects, and consumes each in-app purchase the query returns
     * as acknowledged. It returns early when the activity is gone, since the client is built from
     * it.
     */
    fun addOrder() {
        mActivityRef.get() ?: return
        if (mBillingClient == null) {
            val activity = mActivityRef.get()
            if (activity != null) {
                mBillingClient = BillingClient.newBuilder(activity)
                    .setListener(mPurchasesUpdatedListener).enablePendingPurchases().build()
            }
        }
        val client = mBillingClient ?: return
        // Connects on every call, whether or not the client is already ready.
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val code = billingResult.responseCode
                if (code == BillingClient.BillingResponseCode.OK && mBillingClient != null) {
                    mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP
                    ) { _, list ->
                        for (i in list.indices) {
                            if (list[i].isAcknowledged) {
                                val purchaseToken = list[i].purchaseToken
                                consume(purchaseToken)
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Entry point for a purchase. It shows the loading dialog, stores the order data that recharge
     * and the listener read later, and starts recharge either directly or after a successful
     * connection. A failed setup or a disconnect dismisses the dialog.
     */
    fun initBegin(orderId: Int, sku: String?, cents: String?) {
        ViewLoading.show(mActivityRef.get(), "Initiating payment, please wait...")
        mOrderID = orderId.toString()
        mSku = sku
        mCents = cents
        if (mBillingClient == null) {
            val activity = mActivityRef.get()
            if (activity != null) {
                mBillingClient = BillingClient.newBuilder(activity)
                    .setListener(mPurchasesUpdatedListener).enablePendingPurchases().build()
            }
        }
        val client = mBillingClient
        // A null client, left when the activity is gone, also takes the else branch, where
        // recharge returns at once.
        if (client != null && !client.isReady) {
            mBillingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    mActivityRef.get()?.run { ViewLoading.dismiss(this) }
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val code = billingResult.responseCode
                    if (code == BillingClient.BillingResponseCode.OK) {
                        recharge()
                    } else {
                        mActivityRef.get()?.run { ViewLoading.dismiss(this) }
                    }
                }
            })
        } else {
            recharge()
        }
    }

    /**
     * Ends and clears the client only when it is ready. After that, the next initBegin or addOrder
     * builds a fresh client with the same listener.
     */
    fun release() {
        val client = mBillingClient
        if (client != null && client.isReady) {
            mBillingClient?.endConnection()
            mBillingClient = null
        }
    }
}
