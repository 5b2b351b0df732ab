// Stand-in for the Play Billing library's QueryProductDetailsParams.Product: one product id and its type.
package store;

public final class ProductEntry {
    public final String productId;
    public final String productType;

    public ProductEntry(ProductBuilder builder) {
        // There is no null check here, whereas the Play Billing builder's build() throws when the
        // product id or type is missing.
        productId = builder.productId;
        productType = builder.productType;
    }
}
