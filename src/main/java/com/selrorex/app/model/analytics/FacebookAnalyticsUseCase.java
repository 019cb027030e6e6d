/*
 * Sends app events and purchases to Facebook app events once an application id is set; until then,
 * or after a null id, every call does nothing.
 */
package com.selrorex.app.model.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

import java.math.BigDecimal;
import java.util.Currency;

public final class FacebookAnalyticsUseCase implements IAnalyticsUseCase {

    private AppEventsLogger logger;

    @SuppressWarnings("deprecation")
    public void setApplicationId(Context context, String applicationId) {
        // Cleared first so that a null id turns logging off.
        logger = null;
        if (applicationId != null) {
            FacebookSdk.setApplicationId(applicationId);
            FacebookSdk.sdkInitialize(context);
            logger = AppEventsLogger.newLogger(context);
        }
    }

    @Override
    public void event(String category, String action) {
        if (logger != null) {
            Bundle params = new Bundle();
            // The category goes in as a parameter and the action becomes the event name.
            params.putString("category", category);
            logger.logEvent(action, params);
        }
    }

    @Override
    public void event(String category, String action,
                      Purchase purchase, Product product) {
        if (logger != null) {
            // Only the price and currency are sent. The price string must parse as a plain decimal
            // and the currency must be an ISO 4217 code, or these constructors throw.
            logger.logPurchase(new BigDecimal(product.getPrice()),
                    Currency.getInstance(product.getCurrency()));
        }
    }
}
