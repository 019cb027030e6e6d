// Stand-in for the Play Store's in-app billing service: sells only what a test puts on sale.
package com.android.vending.billing;

import android.content.Intent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class InAppBilling {
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final Map<String, String[]> products = new HashMap<>();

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
        return products.containsKey(productId) ? new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("productId", productId).putExtra("type", type)
                .putExtra("developerPayload", developerPayload) : null;
    }

    public static String getSkuDetails(String productId) {
        String[] p = products.get(productId);
        return p == null ? null : new JSONObject(Map.of("productId", productId, "price", p[0],
                "price_currency_code", p[1])).toString();
    }

    public static Intent getResultIntent(String productId, String developerPayload) {
        return new Intent().putExtra(RESPONSE_INAPP_PURCHASE_DATA, new JSONObject(Map.of(
                "productId", productId, "purchaseState", 0, "developerPayload", developerPayload,
                "purchaseTime", System.currentTimeMillis())).toString());
    }
}
