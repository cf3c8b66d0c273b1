// Stand-in for the Google Play Billing library (no Play Store here): the store answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product of the store, read from the store's JSON for it. */
public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }
}
