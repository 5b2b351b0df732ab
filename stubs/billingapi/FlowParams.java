// Stand-in for the Play Billing library's BillingFlowParams.
package billingapi;

import java.util.ArrayList;
import java.util.List;

public final class FlowParams {
    public boolean packageNameSet;
    public String accountId;
    public String profileId;
    public UpdateParams updateParams;
    public ArrayList<Object> skuList;
    public boolean offerPersonalized;
    public List<ProductParams> productParamsList;
}
