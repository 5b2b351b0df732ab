// Stand-in for the Play Billing library's BillingClient and the store's billing service behind it: it answers
// unpaid (nothing can be bought here); a product is owned only when a test adds it to `owned`.
package billingapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import logging.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

import query.ProductQuery;
import store.ConnectionListener;
import store.ProductEntry;
import store.PurchasesListener;

public final class BillingConnection {
    /** Product ids the store holds as bought by this user. Only a test's own call adds one. */
    public static final Set<String> owned = ConcurrentHashMap.newKeySet();

    public final Context context;
    public final PurchasesListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EventLogger logger = new EventLogger();
    public final String libraryVersion = "stand-in";
    /** Runs service calls one at a time, off the main thread. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "billing-stand-in");
        t.setDaemon(true);
        return t;
    });

    private volatile boolean ready;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean productDetailsSupported;
    public boolean offerTokensSupported;
    public boolean packageNameSupported;
    public boolean pendingPurchasesEnabled;
    public boolean alternativeBillingEnabled;

    public BillingConnection(Activity activity, PurchasesListener listener) {
        this.context = activity.getApplicationContext();
        this.listener = listener;
    }

    public BillingConnection(Activity activity) {
        this(activity, null);
    }

    /** Connects and takes the features a current billing service reports; setup is reported on the main thread. */
    public void startConnection(ConnectionListener connectionListener) {
        // Binds to no service and never fails: setup always reports OK, unlike BillingClient,
        // which binds to the Play Store's billing service and can report it missing or
        // unavailable.
        subscriptionsSupported = extraParamsSupported = multiItemSupported = true;
        productDetailsSupported = offerTokensSupported = packageNameSupported = true;
        ready = true;
        handler.post(() -> connectionListener.onSetupFinished(BillingOutcomes.OK));
    }

    public boolean isReady() {
        return ready;
    }

    /** Runs call on the worker; after timeoutMs an unfinished call is cancelled and onTimeout runs on h. */
    public Future<?> submit(Callable<?> call, long timeoutMs, Runnable onTimeout, Handler h) {
        Future<?> future;
        try {
            future = executor.submit(call);
        } catch (RejectedExecutionException e) {
            n_2.f("BillingClient", "Async task throws exception!", e);
            return null;
        }
        h.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                n_2.e("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    public Handler resultHandler() {
        return handler;
    }

    public BillingOutcome failedScheduleResult() {
        BillingOutcome result = BillingOutcome.newBuilder();
        result.code = ready ? 6 : -1;
        result.debugMessage = "The billing call could not be scheduled.";
        return result.build();
    }

    /** Hands a purchase-flow outcome to the purchases listener. */
    public void deliverResult(BillingOutcome result) {
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
    }

    // ---- the store's billing service (called on the worker) ----

    static String offerToken(String productId, String type) {
        return "offer:" + type + ":" + productId;
    }

    String purchaseToken(String productId) {
        return "purchase:" + context.getPackageName() + ":" + productId;
    }

    static Bundle response(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }

    /** Details of each product asked for, as this app's product with a one-time offer. */
    public List<ProductInfo> productDetails(ProductQuery query) throws JSONException {
        // Every id asked gets an entry, with no title, description or price, unlike the store,
        // which returns only products set up for the app, with their prices.
        List<ProductInfo> details = new ArrayList<>();
        for (Object o : query.params.productList) {
            ProductEntry entry = (ProductEntry) o;
            details.add(new ProductInfo(new JSONObject()
                    .put("productId", entry.productId)
                    .put("type", entry.productType)
                    .put("packageName", context.getPackageName())
                    .put("offerToken", offerToken(entry.productId, entry.productType))));
        }
        return details;
    }

    /** Answers a buy request: 7 for an owned product, otherwise unpaid (3: no payment can be taken). */
    public Bundle buyIntent(String productId, String type, Bundle extras) {
        if (extras != null && extras.containsKey("SKU_OFFER_ID_TOKEN_LIST")
                && !extras.getStringArrayList("SKU_OFFER_ID_TOKEN_LIST").contains(offerToken(productId, type))) {
            return response(5, "Invalid offer token.");
        }
        if (owned.contains(productId)) {
            return response(7, "Item is already owned.");
        }
        // Never hands out a buy intent, unlike the store service, which returns one with code 0
        // for a product that can be bought.
        return response(3, "Billing stand-in: no payment can be taken.");
    }

    /** Consumes the purchase with this token; the product is then no longer owned. */
    public BillingOutcome consume(String token) {
        BillingOutcome result = BillingOutcome.newBuilder();
        result.code = 8;
        result.debugMessage = "Item is not owned by the user.";
        for (String productId : owned) {
            if (purchaseToken(productId).equals(token) && owned.remove(productId)) {
                return BillingOutcomes.OK;
            }
        }
        return result.build();
    }

    /** The purchases this user owns. */
    public List<Purchase> ownedPurchases() throws JSONException {
        List<Purchase> purchases = new ArrayList<>();
        for (String productId : owned) {
            // Has no orderId, purchaseTime or signature, unlike a store purchase.
            purchases.add(new Purchase(new JSONObject()
                    .put("productId", productId)
                    .put("packageName", context.getPackageName())
                    .put("purchaseToken", purchaseToken(productId))
                    .put("purchaseState", 1)));
        }
        return purchases;
    }
}
