// Stand-in for the Play Store's in-app billing service: sells what tests list.
package com.android.vending.billing;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

public class InAppBilling {
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final LinkedHashMap<String, String[]> products = new LinkedHashMap<>();

    public static boolean isBillingSupported() {
        return !products.isEmpty();
    }

    public static void sell(String productId, String price, String currency) {
        products.put(productId, new String[] {price, currency});
    }

    public static void clear() {
        products.clear();
    }

    public static Intent getBuyIntent(String productId, String type, String developerPayload) {
        if (!products.containsKey(productId)) {
            return null;
        }
        return new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("productId", productId)
                .putExtra("type", type)
                .putExtra("developerPayload", developerPayload);
    }

    public static String getSkuDetails(String productId) {
        String[] p = products.get(productId);
        if (p == null) {
            return null;
        }
        try {
            return new JSONObject().put("productId", productId).put("price", p[0])
                    .put("price_currency_code", p[1]).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Intent getResultIntent(String productId, String developerPayload) {
        try {
            String data = new JSONObject().put("productId", productId).put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseTime", System.currentTimeMillis()).toString();
            return new Intent().putExtra(RESPONSE_INAPP_PURCHASE_DATA, data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
