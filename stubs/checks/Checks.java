// Stand-in for the Play Billing library's check on legacy SKU entries of a purchase flow.
package checks;

import billingapi.ProductInfo;

public final class Checks {
    /** A missing entry (null) passes; a present one must be product details. */
    public static void checkElement(Object element) {
        if (element != null && !(element instanceof ProductInfo)) {
            throw new ClassCastException("Not product details: " + element.getClass().getName());
        }
    }
}
