// Stand-in for the Play Billing library's BillingFlowParams.ProductDetailsParams.
package billingapi;

import builders.ParamsBuilder;

public final class ProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public ProductParams(ParamsBuilder builder) {
        product = builder.product;
        offerToken = builder.offerToken;
    }
}
