// Stand-in for the Play Billing library's ProductDetailsParams.Builder.
package builders;

import billingapi.ProductInfo;

public final class ParamsBuilder {
    public ProductInfo product;
    public String offerToken;

    /** The arguments are the caller's build tags; they carry no settings. */
    public ParamsBuilder(int kind, boolean flag) {
    }
}
