// Stand-in for the Play Billing library's built product-details query.
package query;

import params.QueryParams;

public final class ProductQuery {
    public final QueryParams params;

    public ProductQuery(QueryParams params) {
        this.params = params;
    }
}
