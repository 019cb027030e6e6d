/*
 * Immutable store product details parsed by BillingUseCase: the id, the price text and the
 * currency code, all kept as strings.
 */
package com.selrorex.model.billing;

public final class Product {

    private final String id;
    private final String price;
    private final String currency;

    public Product(String id, String price, String currency) {
        this.id = id;
        this.price = price;
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
