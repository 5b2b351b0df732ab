// Stand-in for the Play Billing library's QueryProductDetailsParams.Product.Builder.
package store;

public final class ProductBuilder {
    public String productId;
    public String productType;
}
