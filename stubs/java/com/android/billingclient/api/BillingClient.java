// Stand-in for the Google Play Billing library (no Play Store here): the store answers unpaid; only a test may open it (BillingClient.setTestStore).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A client of the Play Store. Out of the box there is no store: connecting reports
 * BILLING_UNAVAILABLE and nothing can be bought. A test may call setTestStore to give the store
 * products; then a launched flow buys the product for the flow's account and profile ids.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** Products of the test store; null while no test opened one. */
    @Nullable
    private static List<SkuDetails> testProducts;
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    /** For tests only: opens a store selling these products, or closes it again with null. */
    public static synchronized void setTestStore(@Nullable List<SkuDetails> products) {
        testProducts = products == null ? null : new ArrayList<>(products);
        ownedPurchases.clear();
    }

    private static synchronized boolean storeOpen() {
        return testProducts != null;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = storeOpen();
                stateListener.onBillingSetupFinished(result(ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
                    return;
                }
                List<SkuDetails> found = new ArrayList<>();
                synchronized (BillingClient.class) {
                    for (SkuDetails details : testProducts) {
                        if (params.skus.contains(details.getSku())) found.add(details);
                    }
                }
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        final Purchase purchase;
        try {
            JSONObject json = new JSONObject();
            json.put("productId", params.skuDetails.getSku());
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("obfuscatedAccountId", params.obfuscatedAccountId);
            json.put("obfuscatedProfileId", params.obfuscatedProfileId);
            json.put("acknowledged", false);
            purchase = new Purchase(json.toString(), "");
        } catch (JSONException e) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        synchronized (BillingClient.class) {
            ownedPurchases.add(purchase);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    responseListener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), params.purchaseToken);
                    return;
                }
                boolean removed = false;
                synchronized (BillingClient.class) {
                    for (int i = 0; i < ownedPurchases.size() && !removed; i++) {
                        if (ownedPurchases.get(i).getPurchaseToken().equals(params.purchaseToken)) {
                            ownedPurchases.remove(i);
                            removed = true;
                        }
                    }
                }
                responseListener.onConsumeResponse(result(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_UNAVAILABLE), params.purchaseToken);
            }
        });
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<Purchase>());
                    return;
                }
                List<Purchase> owned;
                synchronized (BillingClient.class) {
                    owned = new ArrayList<>(ownedPurchases);
                }
                responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned);
            }
        });
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Billing is not available");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
