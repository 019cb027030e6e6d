/*
 * Sends each event to every wrapped analytics use case in array order, so one call reports to all
 * of them.
 */
package com.selrorex.model.analytics;

import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

public final class MultiAnalyticsUseCase implements IAnalyticsUseCase {

    private final IAnalyticsUseCase[] useCases;

    /**
     * The varargs array is kept as passed; with no arguments, events go nowhere.
     */
    public MultiAnalyticsUseCase(IAnalyticsUseCase... useCases) {
        this.useCases = useCases;
    }

    @Override
    public void event(String category, String action) {
        for (IAnalyticsUseCase useCase : useCases) {
            // An exception from one use case ends the loop, so the use cases after it miss the
            // event.
            useCase.event(category, action);
        }
    }

    @Override
    public void event(String category, String action,
                      Purchase purchase, Product product) {
        for (IAnalyticsUseCase useCase : useCases) {
            useCase.event(category, action, purchase, product);
        }
    }
}
