// Stand-in for the Play Billing library's ProductDetails: a product as the store describes it in JSON.
package billingapi;

import org.json.JSONObject;

public final class ProductInfo {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String detailsToken;
    public final String serializedDocId;

    public ProductInfo(JSONObject json) {
        this.json = json;
        productId = json.optString("productId");
        productType = json.optString("type");
        detailsToken = json.optString("detailsToken");
        serializedDocId = json.optString("serializedDocid");
    }

    /** The one-time offer, or null when the store sent none. */
    public Offer offerDetails() {
        // Reads a flat offerToken key, unlike ProductDetails, which reads the
        // oneTimePurchaseOfferDetails object.
        String token = json.optString("offerToken");
        return token.isEmpty() ? null : new Offer(token);
    }

    public static final class Offer {
        public final String offerToken;

        Offer(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
