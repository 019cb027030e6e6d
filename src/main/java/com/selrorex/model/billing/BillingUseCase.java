/*
 * Starts store purchases and subscriptions through InAppBilling and reads their results. buy asks
 * for a buy intent that carries the device id and launches it for a result. The caller passes the
 * returned Intent to onBillingResult, which parses the purchase JSON. Product details come back as
 * an array of zero or one element.
 */
package com.selrorex.model.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.InAppBilling;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingUseCase {

    private static final String TYPE_SUBSCRIPTION = "subs";
    private static final String TYPE_PURCHASE = "inapp";

    private final String deviceId;

    public BillingUseCase(Context context, String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isSupported() {
        return InAppBilling.isBillingSupported();
    }

    public void subscription(Activity activity, String productId,
                             int requestCode) {
        buy(activity, productId, TYPE_SUBSCRIPTION, requestCode);
    }

    public void purchase(Activity activity, String productId, int requestCode) {
        buy(activity, productId, TYPE_PURCHASE, requestCode);
    }

    /** The purchase in the store's result, or null when it holds none. */
    public Purchase onBillingResult(Intent data) {
        // A null Intent or a missing extra gives null.
        String json = data != null
                ? data.getStringExtra(InAppBilling.RESPONSE_INAPP_PURCHASE_DATA) : null;
        if (json == null) {
            return null;
        }
        try {
            JSONObject purchase = new JSONObject(json);
            // A purchaseState of 0 counts as purchased; a missing state defaults to -1, which
            // counts as not purchased. A missing productId throws JSONException, and the method
            // returns null.
            return new Purchase(purchase.getString("productId"),
                    purchase.optInt("purchaseState", -1) == 0);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Subscription and purchase details use the same lookup; the product type is not passed on.
     */
    public Product[] getSubscriptionDetails(String productId) {
        return getDetails(productId);
    }

    public Product[] getPurchaseDetails(String productId) {
        return getDetails(productId);
    }

    private void buy(Activity activity, String productId, String type, int requestCode) {
        Intent intent = isSupported()
                ? InAppBilling.getBuyIntent(productId, type, deviceId) : null;
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private static Product[] getDetails(String productId) {
        String json = InAppBilling.getSkuDetails(productId);
        try {
            if (json != null) {
                JSONObject details = new JSONObject(json);
                // Any missing field throws JSONException, caught below, so the result is an empty
                // array and never a partial Product.
                return new Product[]{new Product(details.getString("productId"),
                        details.getString("price"), details.getString("price_currency_code"))};
            }
        } catch (JSONException ignore) {
        }
        // Empty, never null, when details are missing or unparsable.
        return new Product[0];
    }
}
