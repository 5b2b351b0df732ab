/*
 * Base activity that links the app's premium state to an in-app billing connection and adds a
 * shared options menu. On create and on resume it applies a saved language choice. It reads the
 * premium flag from the private "application" preferences. While the user is not premium and no
 * purchase is pending, it opens a new BillingConnection whose purchase events go to a
 * BillingEventListener. makePurchase validates the loaded ProductInfo, checks the connection's
 * feature flags, builds a buy-intent Bundle and starts ProxyBillingActivity with the returned
 * PendingIntent, while consumePurchase schedules a consume request. Connection and support
 * failures are logged through LogEvents.failure and reported as a BillingOutcome, while invalid
 * product input throws instead.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import base.BaseActivity;
import billingapi.BillingConnection;
import billingapi.BillingOutcome;
import billingapi.BillingOutcomes;
import billingapi.BuyIntentCall;
import billingapi.FlowParams;
import billingapi.ProductInfo;
import billingapi.ProductParams;
import billingapi.UpdateParams;
import billinglog.LogEvents;
import billingtasks.BillingCall;
import billingtasks.RequestParams;
import billingtasks.TimeoutTask;
import builders.ParamsBuilder;
import checks.Checks;
import com.google.common.collect.ImmutableSet;
import logging.EventLogger;
import navigation.NavigationHooks;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mz.co.dlg.thingsforkids.AboutActivity;
import mz.co.dlg.thingsforkids.R;
import mz.co.dlg.thingsforkids.SettingsActivity;

import org.json.JSONObject;

/**
 * Billing state is kept in public mutable fields that subclasses and the listener built from this
 * instance can reach directly.
 */
public abstract class BillingActivity extends BaseActivity {

    /**
     * Null until onResume runs while the user is not premium, and replaced by a fresh connection
     * on each such resume. makePurchase and consumePurchase dereference it without a check, so
     * they need onResume to have run first.
     */
    public BillingConnection  billingClient;

    /**
     * Cached copy of the "isPr" preference, loaded only in onCreate. markPremium writes the
     * preference but does not update this field.
     */
    public     boolean isPremium    = false;
    /**
     * Product to buy. makePurchase reads it without a null check, so it must be set before a
     * purchase starts.
     */
    public ProductInfo  productDetails;

    /**
     * When true, onResume opens no new connection, and showPurchaseStatus calls makePurchase
     * instead of showing the not-premium toast.
     */
    public     boolean purchaseRequested = false;
    /**
     * Purchase whose token consumePurchase sends, so it must be non-null before that call.
     */
    public     Purchase purchase;

    /**
     * Built once per activity and handed to every BillingConnection that onResume creates.
     * startConnection receives a separate, newly built listener.
     */
    public final BillingEventListener   purchaseListener = new BillingEventListener (this);

    public static final int DEFAULT_STATE;

    static  {
        DEFAULT_STATE = 0;
    }

    /** Store package names of this app, which MainActivity's feedback entry compares with. */
    public static final String playstorePackageName = "mz.co.dlg.thingsforkids";
    public static final String amazonPackageName = "mz.co.dlg.thingsforkids";

    /**
     * Sets "isPr" to true in the private "application" preferences, the same file and key that
     * onCreate, onResume and showPurchaseStatus read. apply() updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    public static void markPremium(BillingActivity context) {
        SharedPreferences pref	=	context.getSharedPreferences("application",0);
        SharedPreferences.Editor editor	=	pref.edit();
        editor.putBoolean("isPr",true);
        editor.apply();

    }

    /**
     * Sends a consume request for the current purchase's token on billingClient. The request runs
     * with a 30000 ms limit, and the outcome on every path, whether disconnected, not scheduled,
     * timed out or completed, reaches the handler's onConsumed.
     */
    public void consumePurchase (View v) {
        JSONObject     jsonPurchase = purchase.c;

        // The two-argument optString returns its fallback when "token" is absent, and the
        // one-argument form yields "" when "purchaseToken" is also absent. So a purchase with
        // neither key produces an empty token string.
        String token = jsonPurchase.optString("token", jsonPurchase.optString("purchaseToken"));

        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        RequestParams  consumeParams = new RequestParams(1);
        consumeParams.purchaseToken   =   token;

        // The same handler is passed to the immediate failure paths, to the BillingCall and to the
        // TimeoutTask, so one object receives the result whichever way the call ends.
        ProductQueryHandler productQueryHandler = new ProductQueryHandler(this);

        final BillingConnection client = this.billingClient;
        // A connection that is not ready is reported as SERVICE_DISCONNECTED directly to the
        // handler, and nothing is scheduled.
        if (!client.isReady()) {
            // Service disconnected
            EventLogger  logger = client.logger;

            final BillingOutcome billingResult = BillingOutcomes.SERVICE_DISCONNECTED;

            logger.log(LogEvents.failure(2, 4, billingResult));
            productQueryHandler.onConsumed(billingResult);
        }
        else if (client.submit(new BillingCall(client, consumeParams, productQueryHandler, 5), 30000L, new TimeoutTask(client, productQueryHandler, consumeParams, 7), client.resultHandler()) == null) {
            // A null from submit leads here. The outcome comes from failedScheduleResult, is
            // logged and goes to the same handler, so the caller sees a result even though no
            // BillingCall or TimeoutTask was queued.
            BillingOutcome billingResult = client.failedScheduleResult();
            client.logger.log(LogEvents.failure(25, 4, billingResult));
            productQueryHandler.onConsumed(billingResult);
        }
    }

    /**
     * Starts a purchase of productDetails. It builds one ProductParams with the product's offer
     * token, validates the list, fills FlowParams with empty account and update fields, then
     * checks subscription, extra-param, multi-item, product-details and offer-token support before
     * asking the connection for a buy intent. A zero response opens ProxyBillingActivity. An
     * unsupported feature, a non-zero response, a timeout or an exception in the call is logged
     * and passed to client.deliverResult.
     */
    public void    makePurchase(View v) {
        ParamsBuilder paramsBuilder = new ParamsBuilder(5, false);
        ProductInfo  productDetails  =   this.productDetails;

        paramsBuilder.product = productDetails;
        if (productDetails.offerDetails() != null) {
            productDetails.offerDetails().getClass();
            paramsBuilder.offerToken = productDetails.offerDetails().offerToken;
        }

        if (paramsBuilder.product == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        // A product without offer details leaves offerToken as ParamsBuilder set it, and if that
        // is null the purchase stops here before any connection check.
        if (paramsBuilder.offerToken == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
        }

        ProductParams productDetailsParams	=	new ProductParams(paramsBuilder);

        // Wrap the single product's params in a set.
        ImmutableSet productDetailsParamsSet = ImmutableSet.of(productDetailsParams);

        // Copying the one-element set gives a list with exactly one entry, so the loops below only
        // compare the first product with itself.
        ArrayList<ProductParams> productDetailsParamsList1  =   new ArrayList<>(productDetailsParamsSet);

        final FlowParams flowParams;

        // True whenever the list is non-empty. It is reused below as part of the packageNameSet
        // test.
        final boolean containsThisDetailsParams = !productDetailsParamsList1.isEmpty();

        if (!containsThisDetailsParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        final ProductParams detailsParamsOne = productDetailsParamsList1.get(0);

        // Every entry must be non-null. Entries after the first must share the first entry's
        // productType unless their own type is "play_pass_subs". Index 0 is skipped because it is
        // the reference.
        for(int i=0; i<productDetailsParamsList1.size(); i++) {
            ProductParams detailsParamsTwo  =   productDetailsParamsList1.get(i);
            if (detailsParamsTwo == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i == 0) {
                continue;
            }
            final ProductInfo productDetailsTwo = detailsParamsTwo.product;
            if (productDetailsTwo.productType.equals(detailsParamsOne.product.productType) || productDetailsTwo.productType.equals("play_pass_subs")) {
                continue;
            }
            throw new IllegalArgumentException("All products should have same ProductType.");
        }
        // Package name of the first product, read as "" when its JSON lacks the key. Every entry
        // must match it unless either side is a "play_pass_subs" product.
        final String offerIdTokenOne = detailsParamsOne.product.json.optString("packageName");

        for (ProductParams detailsParamsThree : productDetailsParamsList1) {
            if (!detailsParamsOne.product.productType.equals("play_pass_subs") &&
                    !detailsParamsThree.product.productType.equals("play_pass_subs") &&
                    !offerIdTokenOne.equals(detailsParamsThree.product.json.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        flowParams = new FlowParams();

        // True only when the first product's JSON has a non-empty "packageName". It later counts
        // as an extra parameter, which then needs extraParamsSupported on the connection.
        flowParams.packageNameSet = containsThisDetailsParams && !((ProductParams) productDetailsParamsList1.get(0)).product.json.optString("packageName").isEmpty();
        flowParams.accountId = null;
        flowParams.profileId = null;
        boolean hasOldPurchaseInfo = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchaseInfo && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }

        // All update fields are empty or zero: no old purchase token, no replacement or proration
        // mode and no external transaction id. So none of the upgrade keys reach the bundle below.
        final UpdateParams subscriptionUpdateParams = new UpdateParams(0);
        subscriptionUpdateParams.oldPurchaseToken = null;
        subscriptionUpdateParams.replacementMode = 0;
        subscriptionUpdateParams.prorationMode = 0;
        subscriptionUpdateParams.externalTransactionId = null;

        flowParams.updateParams           = subscriptionUpdateParams;
        // skuList starts empty. It is copied into extraParams and decides which of the two bundle
        // branches runs.
        flowParams.skuList           = new ArrayList<>();
        flowParams.offerPersonalized           = false;

        // This list of product params drives the product-details checks and the per-product bundle
        // lists further down.
        flowParams.productParamsList = ImmutableList.copyOf(productDetailsParamsList1);

        final BillingConnection client = this.billingClient;

        // The readiness check comes after all input validation, so bad product data throws even
        // when the service is down.
        if (!client.isReady()) {
            EventLogger logger = client.logger;
            BillingOutcome billingResult = BillingOutcomes.SERVICE_DISCONNECTED;

            logger.log(LogEvents.failure(2, 2, billingResult));
            client.deliverResult(billingResult);
        }
        else {
            // extraParams copies the legacy entries from skuList. With skuList empty it stays
            // empty, so its size is 0 and the multi-item check below passes.
            ArrayList<Object> extraParams       =   new ArrayList<>();
            extraParams.addAll((ArrayList) flowParams.skuList);

            final ImmutableList productDetailsParamsList     =   (ImmutableList) flowParams.productParamsList;

            Iterator<Object> iterator = extraParams.iterator();

            // First legacy entry, or null when extraParams is empty, as it is with the values set
            // above.
            final Object firstSku = iterator.hasNext() ? iterator.next() : null;
            Checks.checkElement(firstSku);

            UnmodifiableIterator iterator1 = (UnmodifiableIterator) productDetailsParamsList.iterator();

            // productDetailsParamsList always holds the single ProductParams built above, so
            // firstParams is non-null here.
            final ProductParams firstParams    =   (ProductParams) (iterator1.hasNext() ? iterator1.next() : null);

            final ProductInfo firstProduct = firstParams.product;
            // oldSkuOne is the product id and sku is the product type, for example "subs". Both
            // are passed to whichever call is built below.
            String oldSkuOne  = firstProduct.productId;
            final String sku = firstProduct.productType;

            // A "subs" product needs subscriptionsSupported. Any other product type passes
            // straight on.
            if (!sku.equals("subs") || client.subscriptionsSupported) {
                int hasExtraParams = 0;
                final UpdateParams mSubscriptionUpdateParams = (UpdateParams) flowParams.updateParams;
                // A non-default account, profile, transaction id, replacement or proration mode,
                // package name or personalization flag counts as an extra parameter. With the
                // values set above, only packageNameSet can be true, so a product whose JSON
                // carries a package name needs extraParamsSupported.
                if(flowParams.accountId != null
                    || flowParams.profileId != null
                    || mSubscriptionUpdateParams.externalTransactionId != null
                    || mSubscriptionUpdateParams.replacementMode != 0
                    || mSubscriptionUpdateParams.prorationMode != 0
                    || flowParams.packageNameSet
                    || flowParams.offerPersonalized) hasExtraParams	=	1;

                if (hasExtraParams == 0 || client.extraParamsSupported) {
                    int hasPackageName = 0;
                    final int size = extraParams.size();

                    // Default buy-intent version. Later, in the bundle branch, it may become 17,
                    // 15 or 6 depending on the connection's support flags.
                    int apiVersion = 9;
                    // At most one legacy entry is allowed without multi-item support, and sizes 0
                    // and 1 both pass.
                    if (size <= 1 || client.multiItemSupported) {
                        // The list always holds one product here, so a connection without
                        // productDetailsSupported always ends with PRODUCT_DETAILS_UNSUPPORTED.
                        if (!productDetailsParamsList.isEmpty() && !client.productDetailsSupported) {
                            com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            EventLogger logger = client.logger;
                            final BillingOutcome billingResult = BillingOutcomes.PRODUCT_DETAILS_UNSUPPORTED;
                            logger.log(LogEvents.failure( 20, 2, billingResult));
                            client.deliverResult(billingResult);
                        }
                        else {
                            Callable callable;

                            Future future;

                            // With extra-param support, a full Bundle is built for a
                            // BuyIntentCall. Without it, only the product id and type go into a
                            // BillingCall.
                            if (client.extraParamsSupported) {
                                // Both flags are read once. They are used for bundle keys and
                                // again when the API version is chosen.
                                final boolean enablePendingPurchases = client.pendingPurchasesEnabled;
                                final boolean alternativeBilling  = client.alternativeBillingEnabled;

                                final Bundle bundle     = new Bundle();
                                UpdateParams subsUpdateParams  =   (UpdateParams) flowParams.updateParams;
                                // Proration mode takes precedence over replacement mode, and both
                                // are written under the same "prorationMode" key. With both zero,
                                // as set above, the key is left out.
                                final int iPropRatMode = subsUpdateParams.prorationMode;
                                if (iPropRatMode != 0) {
                                    bundle.putInt("prorationMode", iPropRatMode);
                                } else if (subsUpdateParams.replacementMode != 0) {
                                    bundle.putInt("prorationMode", subsUpdateParams.replacementMode);
                                }
                                // The connection's library version string is always sent, whatever
                                // else the bundle holds.
                                bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                                if (!TextUtils.isEmpty(flowParams.accountId)) {
                                    bundle.putString("accountId", flowParams.accountId);
                                }
                                if (!TextUtils.isEmpty(flowParams.profileId)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.profileId);
                                }
                                if (flowParams.offerPersonalized) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    final List<String> skusToReplace = Arrays.asList(new String[]{null});
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
                                }
                                if (!TextUtils.isEmpty((String) ((UpdateParams) flowParams.updateParams).oldPurchaseToken)) {
                                    bundle.putString("oldSkuPurchaseToken", (String) ((UpdateParams) flowParams.updateParams).oldPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty((String) ((UpdateParams) flowParams.updateParams).externalTransactionId)) {
                                    bundle.putString("originalExternalTransactionId", (String) ((UpdateParams) flowParams.updateParams).externalTransactionId);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }

                                if (enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }

                                // Branch for legacy entries. With skuList empty, the else branch
                                // below is the one that runs for a product-details purchase.
                                if (!extraParams.isEmpty()) {
                                    final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    Iterator<Object> skuIterator = extraParams.iterator();

                                    if (skuIterator.hasNext()) {
                                        Checks.checkElement(skuIterator.next());
                                        throw new NullPointerException();
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (extraParams.size() > 1) {
                                        final ArrayList<String> additionalSkus = new ArrayList<>(extraParams.size() - 1);
                                        final ArrayList<String> additionalSkuTypes = new ArrayList<>(extraParams.size() - 1);
                                        final int index = 1;
                                        if (index < extraParams.size()) {
                                            Checks.checkElement(extraParams.get(index));
                                            throw new NullPointerException();
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // Builds per-product lists in list order. It collects every
                                    // offer token (a null one included), non-empty details tokens,
                                    // non-empty serialized doc ids, and the id and type of each
                                    // product after the first. With one product, additionalSkus
                                    // stays empty, so neither additional key is written.
                                    final ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParamsList.size() - 1);
                                    final ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParamsList.size() - 1);
                                    final ArrayList<String> detailsTokens = new ArrayList<>();
                                    final ArrayList<String> offerIdTokens = new ArrayList<>();
                                    final ArrayList<String> docIds = new ArrayList<>();
                                    for (int idx = 0; idx < productDetailsParamsList.size(); ++idx) {
                                        final ProductParams params = (ProductParams) productDetailsParamsList.get(idx);
                                        final ProductInfo product = params.product;
                                        if (!product.detailsToken.isEmpty()) {
                                            detailsTokens.add(product.detailsToken);
                                        }
                                        final String offerToken = params.offerToken;
                                        offerIdTokens.add(offerToken);
                                        final String docId = product.serializedDocId;
                                        if (!TextUtils.isEmpty(docId)) {
                                            docIds.add(docId);
                                        }
                                        if (idx > 0) {
                                            final ProductInfo nextProduct = ((ProductParams) productDetailsParamsList.get(idx)).product;
                                            additionalSkus.add(nextProduct.productId);
                                            additionalSkuTypes.add(nextProduct.productType);
                                        }
                                    }

                                    // The offer-token list is always written in this branch, and
                                    // its presence triggers the offer-token support check below.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    if (!docIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                    }

                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }

                                // Without offerTokensSupported the flow ends with
                                // OFFER_TOKENS_UNSUPPORTED before any call is submitted.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                                    if (!client.offerTokensSupported) {
                                        EventLogger logger = client.logger;
                                        BillingOutcome billingResult = BillingOutcomes.OFFER_TOKENS_UNSUPPORTED;
                                        logger.log(LogEvents.failure(21, 2, billingResult));
                                        client.deliverResult(billingResult);
                                        return;
                                    }
                                }

                                final ProductInfo firstProductInfo = firstParams.product;
                                // A non-empty product package name is sent as "skuPackageName" and
                                // sets hasPackageName, which can select API version 15.
                                if (!TextUtils.isEmpty(firstProductInfo.json.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstProductInfo.json.optString("packageName"));
                                    hasPackageName = 1;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // Reads this activity's own launch intent. A non-empty
                                // PROXY_PACKAGE extra is forwarded together with that package's
                                // installed versionName, or "package not found" when
                                // PackageManager has no such package.
                                final Intent intent = getIntent();

                                if (intent == null) {
                                    com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "Activity's intent is null.");
                                }
                                else {
                                    String stringExtra = intent.getStringExtra("PROXY_PACKAGE");

                                    if (!TextUtils.isEmpty(stringExtra)) {
                                        bundle.putString("proxyPackage",stringExtra);

                                        String packageVersionName;
                                        PackageManager pm = client.context.getPackageManager();
                                        try {
                                            PackageInfo packageInfo = pm.getPackageInfo(stringExtra, 0);
                                            packageVersionName = packageInfo.versionName;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            packageVersionName = "package not found";
                                        }

                                        bundle.putString("proxyPackageVersion", packageVersionName);
                                    }
                                }

                                // Pick the newest buy-intent API version the connection supports
                                if (client.productDetailsSupported && !productDetailsParamsList.isEmpty()) {
                                    // Example: with productDetailsSupported and one product the
                                    // version is 17. Otherwise, a package name with
                                    // packageNameSupported gives 15. Otherwise, pending purchases
                                    // turned off give 6, and turned on they leave 9.
                                    apiVersion = 17;
                                }
                                else if (client.packageNameSupported && hasPackageName != 0) {
                                    apiVersion = 15;
                                }
                                else if (!enablePendingPurchases) {
                                    apiVersion = 6;
                                }

                                // BuyIntentCall receives the chosen version, the product id and
                                // type, the flow params and the assembled bundle.
                                callable   =   new BuyIntentCall(client, apiVersion, oldSkuOne, sku, flowParams, bundle);
                            }
                            else {
                                callable   =   new BillingCall(client, oldSkuOne, sku, 6);
                            }
                            // Submitted with a 5000 ms limit and no timeout task. This method then
                            // blocks in future.get for up to the same 5000 ms, on whatever thread
                            // called makePurchase.
                            future = client.submit(callable, 5000L, null, client.handler);

                            try {
                                final Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                final int responseCode = com. google. android. gms. internal. play_billing. n_2.a(result, "BillingClient");
                                final String debugMessage = com.google.android.gms.internal.play_billing.n_2.c(result, "BillingClient");

                                // A non-zero response code becomes a BillingOutcome that carries
                                // that code and the debug message, and it is logged and delivered.
                                // Zero means the result bundle is expected to hold a "BUY_INTENT"
                                // PendingIntent.
                                if (responseCode != 0) {
                                    com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    final BillingOutcome builder = BillingOutcome.newBuilder();
                                    builder.code = responseCode;
                                    builder.debugMessage = debugMessage;
                                    final BillingOutcome build = builder.build();
                                    client.logger.log(LogEvents.failure( 3, 2, build));
                                    client.deliverResult(build);
                                    return;
                                }

                                // The PendingIntent is passed as an extra to ProxyBillingActivity,
                                // which is started from this activity. The purchase result does
                                // not come back through this method.
                                final Intent buyIntent = new Intent(this, ProxyBillingActivity.class);
                                buyIntent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));

                                this.startActivity(buyIntent);
                            } catch (final TimeoutException | CancellationException e) {
                                com.google.android.gms.internal.play_billing.n_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                EventLogger logger = client.logger; BillingOutcome billingResult = BillingOutcomes.SERVICE_TIMEOUT;
                                logger.log(LogEvents.failure( 4, 2, billingResult));
                                client.deliverResult(billingResult);
                            } catch (final Exception e) {
                                com.google.android.gms.internal.play_billing.n_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                EventLogger logger = client.logger; BillingOutcome billingResult = BillingOutcomes.SERVICE_DISCONNECTED;
                                logger.log(LogEvents.failure(5, 2, billingResult));
                                client.deliverResult(billingResult);
                            }
                        }
                    } else {
                        // Reached when more than one legacy entry is present and the connection
                        // lacks multi-item support.
                        com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                        EventLogger logger = client.logger;
                        BillingOutcome billingResult = BillingOutcomes.MULTI_ITEM_UNSUPPORTED;
                        logger.log(LogEvents.failure(19, 2, billingResult));
                        client.deliverResult(billingResult);
                    }
                } else {
                    // Reached when an extra parameter, such as a product package name, is set and
                    // the connection lacks extra-param support.
                    com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                    EventLogger logger = client.logger;
                    BillingOutcome billingResult = BillingOutcomes.EXTRA_PARAMS_UNSUPPORTED;
                    logger.log(LogEvents.failure(18, 2, billingResult));
                    client.deliverResult(billingResult);
                }
            } else {
                // Reached for a "subs" product on a connection without subscription support.
                com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "Current client doesn't support subscriptions.");
                EventLogger logger = client.logger;
                BillingOutcome billingResult = BillingOutcomes.SUBSCRIPTIONS_UNSUPPORTED;
                logger.log(LogEvents.failure( 9, 2, billingResult));
                client.deliverResult(billingResult);
            }
        }
    }

    /**
     * Applies the saved language right after the superclass setup, so resources loaded after this
     * call use it, then loads isPremium from the private "application" preferences.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        String lang;

        lang    =   getSavedLanguage();
        if (getSavedLanguage()!=""&&getSavedLanguage()!= getSystemLanguage()) {
            setAppLocale(BillingActivity.this,getSavedLanguage());
        }

        SharedPreferences pref	=	getSharedPreferences("application",0);
        isPremium   =   pref.getBoolean("isPr",false);
    }

    /**
     * Changes both the JVM default locale and this activity's resource configuration to
     * localeCode. updateConfiguration affects resources looked up afterwards, so views already on
     * screen keep their text until they reload it.
     */
    public static void setAppLocale(Activity currentActivity, String localeCode) {
        Locale myLocale = new Locale(localeCode);
        Locale.setDefault(myLocale);

        Resources res = currentActivity.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(myLocale);
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        return;
    }

    /**
     * Inflates R.menu.billing. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.billing, menu);

        return true;
    }

    /**
     * Settings and about call NavigationHooks.beforeNavigate and then start their activity. About
     * also finishes this one, so Back does not return here. Purchase status and share act in
     * place. Unknown item ids still return true without doing anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        Intent  intent;

        if (itemId == R.id.action_settings) {
            NavigationHooks.beforeNavigate();

            intent  =   new Intent(this, SettingsActivity.class);
        } else if (itemId == R.id.action_purchase_status) {
            showPurchaseStatus ();
            return true;
        } else if (itemId == R.id.action_share_app) {
            shareApp ();
            return true;
        } else if (itemId == R.id.action_about) {
            NavigationHooks.beforeNavigate();

            this.finish();
            intent  =   new Intent(this, AboutActivity.class);
        } else {
            return true;
        }

        startActivity(intent);

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        getSavedLanguage();
        if (getSavedLanguage()!=""&&getSavedLanguage()!= getSystemLanguage()) {
            setAppLocale(BillingActivity.this,getSavedLanguage());
        }

        // Premium is read again from preferences, not from isPremium, so a markPremium call made
        // since onCreate stops new connections from being opened.
        SharedPreferences pref	=	getSharedPreferences("application",0);
        if (!pref.getBoolean("isPr",false)) {
            if (!purchaseRequested) {
                if (this.purchaseListener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }

                this.billingClient = this.purchaseListener != null ? new BillingConnection(this,
                        this.purchaseListener) : new BillingConnection(this);

                this.billingClient.startConnection(new BillingEventListener (this));
            }
        }
    }

    /**
     * Maps the system locale to one of five codes by substring match on Locale.toString(), falling
     * back to "en". Checks run in order, so "pt_BR" gives "pt" and "ja_JP" gives "en".
     */
    public final String getSystemLanguage() {
        Configuration config = this.getResources().getConfiguration();
        Locale locale = config.locale;

        if (locale.toString().contains("en")) {
            return "en";
        }
        if (locale.toString().contains("pt")) {
            return "pt";
        }
        else if (locale.toString().contains("fr")) {
            return "fr";
        }
        else if (locale.toString().contains("de")) {
            return "de";
        }
        else if (locale.toString().contains("es")) {
            return "es";
        }
        else
            return "en";
    }

    /**
     * Translates the "key_language" value from the default SharedPreferences: "1" to "5" map to
     * en, pt, fr, de and es. A missing key or any other value gives "", which callers test for to
     * mean no saved choice.
     */
    public final String getSavedLanguage() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        String lang;
        String currentLangCode  =   pref.getString("key_language", "");
        switch (currentLangCode) {
            case "1":
                lang = "en";
                break;
            case "2": {
                lang = "pt";
                break;
            }
            case "3": {
                lang = "fr";
                break;
            }
            case "4": {
                lang = "de";
                break;
            }
            case "5": {
                lang = "es";
                break;
            }
            default:
                lang = "";
                break;
        }
        return lang;
    }

    /**
     * Returns the saved language when one is set and differs from the system language, and
     * otherwise the system language. Example: saved "fr" on a German device gives "fr", and no
     * saved choice on a Spanish device gives "es".
     */
    public final String getCurrentLanguage() {

        String lang;

        lang    =   getSavedLanguage();
        if (getSavedLanguage()!=""&&getSavedLanguage()!= getSystemLanguage()) {
            return getSavedLanguage();
        }

        lang    =   getSystemLanguage();

        return lang;
    }

    /**
     * Premium users get the premium toast. Otherwise, a pending purchase request re-runs
     * makePurchase, and without one the not-premium toast is shown. Premium status is read from
     * preferences, not from isPremium.
     */
    public final void showPurchaseStatus () {
        String  message;

        SharedPreferences pref	=	getSharedPreferences("application",0);
        if (pref.getBoolean("isPr",false)) {
            message =   getString(R.string.str_purchase_premium);

            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }

        if (purchaseRequested) {
            makePurchase (null);
            return;
        }

        message =   getString(R.string.str_purchase_not_premium);

        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands a plain-text ACTION_SEND intent straight to startActivity, with the app name as
     * subject and the app name plus a store listing line as text. startActivity throws
     * ActivityNotFoundException when no app accepts it.
     */
    public final void shareApp () {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)+
                "\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
