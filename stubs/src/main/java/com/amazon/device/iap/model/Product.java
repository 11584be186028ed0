// Stand-in for the Amazon in-app purchasing SDK (no store here: purchases answer unpaid).
package com.amazon.device.iap.model;

/** Stand-in for the Amazon Appstore in-app purchasing SDK: no store here, so every purchase answers unpaid. A product for sale. */
public final class Product {
    private final String price;

    public Product(String sku, String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
