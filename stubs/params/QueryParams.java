// Stand-in for the Play Billing library's QueryProductDetailsParams: the products asked for.
package params;

import java.util.List;

public final class QueryParams {
    public List<?> productList;

    /** The arguments are the caller's build tags; they carry no settings. */
    public QueryParams(int kind, boolean flag) {
    }
}
