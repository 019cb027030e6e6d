/*
 * Records analytics events by category and action, optionally with the purchase and product
 * involved.
 */
package com.selrorex.model.analytics;

import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

public interface IAnalyticsUseCase {

    void event(String category, String action);

    void event(String category, String action, Purchase purchase, Product product);
}
