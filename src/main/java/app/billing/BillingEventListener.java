/*
 * Handles billing events for a BillingActivity: purchase updates, connection loss and setup
 * completion. After a successful setup it builds a query for one product and submits it through
 * the activity's billing connection. ProductQueryHandler receives the result, and every failure
 * path hands it an empty list. A second billing connection with its own callback is then started.
 * Disconnection or a failed setup clears the activity's purchaseRequested flag, which the handler
 * sets once product details arrive.
 */
package app.billing;

import android.content.Intent;
import android.widget.Toast;

import callbacks.ConnectionCallback;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import com.android.billingclient.api.Purchase;
import billingtasks.TimeoutTask;

import common.UpdateCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import billinglog.LogEvents;

import mz.co.dlg.thingsforkids.R;
import mz.co.dlg.thingsforkids.SplashScreenActivity;

import params.QueryParams;

import query.ProductQuery;

import runnables.UiTask;

import billingapi.BillingConnection;
import billingapi.BillingOutcome;
import billingapi.BillingOutcomes;
import store.ConnectionListener;
import store.ProductBuilder;
import store.ProductEntry;
import store.PurchasesListener;

import billingtasks.BillingCall;

public final class BillingEventListener implements PurchasesListener, ConnectionListener {
    public final BillingActivity activity;

    public BillingEventListener(BillingActivity billingActivity) {
        activity = billingActivity;
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome result, List list) {
        BillingActivity billingActivity = activity;
        int i = result.code;
        // Code 0 with a non-null list walks the purchases, code 7 takes the restore path, and any
        // other code does nothing.
        if (i == 0 && list != null) {
            Iterator<Purchase> iterator = list.iterator();
            while (iterator.hasNext()) {
                // Each purchase is stored on the activity before its state is checked, so after
                // the loop the field holds the last purchase, whether or not that purchase posted
                // a task.
                billingActivity.purchase = iterator.next();
                if ((billingActivity.purchase.a() == 1) || (billingActivity.purchase.a() == 2)) {
                    // Posted through runOnUiThread, one task for each purchase whose a() is 1 or
                    // 2.
                    billingActivity.runOnUiThread(new UiTask(billingActivity, 3));
                }
            }
        } else if (i != 1 && i == 7) {
            Toast.makeText(billingActivity.getApplicationContext(), billingActivity.getString(R.string.billing_restore), Toast.LENGTH_SHORT).show();
            // Premium is marked before the restart so the splash screen sees the new state;
            // CLEAR_TOP removes any activities above an existing splash instance.
            BillingActivity.markPremium(billingActivity);
            Intent intent = new Intent(billingActivity, SplashScreenActivity.class);
            billingActivity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Override
    public void onDisconnected() {
        // Clearing the flag here stops it from staying set after the connection is gone.
        activity.purchaseRequested = false;
    }

    @Override
    public void onSetupFinished(BillingOutcome result) {
        if (result.code == 0) {
            BillingActivity billingActivity = activity;
            ProductBuilder productBuilder = new ProductBuilder();
            productBuilder.productId = "mz.co.dlg.thingsforkids.premium";
            productBuilder.productType = "inapp";
            ImmutableList products = ImmutableList.of(new ProductEntry(productBuilder));

            // The list must be non-empty, and all entries except play_pass_subs ones must share
            // one product type. With this single fixed product both checks pass.
            if (products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet hashSet = new HashSet();
            UnmodifiableListIterator listIterator = products.listIterator(0);
            while (listIterator.hasNext()) {
                ProductEntry product = (ProductEntry) listIterator.next();
                if (!"play_pass_subs".equals(product.productType)) {
                    hashSet.add(product.productType);
                }
            }
            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }

            QueryParams queryParams = new QueryParams(9, false);
            queryParams.productList = ImmutableList.copyOf(products);
            ProductQuery productQuery = new ProductQuery(queryParams);

            BillingConnection client = billingActivity.billingClient;
            ProductQueryHandler handler = new ProductQueryHandler(billingActivity);

            // Every failure path reports an empty product list to the handler.
            if (!client.isReady()) {
                client.logger.log(LogEvents.failure(2, 7, BillingOutcomes.SERVICE_DISCONNECTED));
                handler.onProductDetailsLoaded(new ArrayList());
            } else if (!client.productDetailsSupported) {
                com.google.android.gms.internal.play_billing.n_2.e("BillingClient", "Querying product details is not supported.");
                client.logger.log(LogEvents.failure(20, 7, BillingOutcomes.PRODUCT_DETAILS_UNSUPPORTED));
                handler.onProductDetailsLoaded(new ArrayList());
            } else if (client.submit(new BillingCall(client, productQuery, handler, 4), 30000L, new TimeoutTask(13, client, handler), client.resultHandler()) == null) {
                // Reached when submit returns null, meaning the call was not scheduled. Once the
                // call is scheduled, the handler gets the result from the call itself or from the
                // TimeoutTask after 30000 ms.
                BillingOutcome failure = client.failedScheduleResult();
                client.logger.log(LogEvents.failure(25, 7, failure));
                handler.onProductDetailsLoaded(new ArrayList());
            }

            billingActivity.getClass();
            UpdateCallback updateCallback = new UpdateCallback(3);
            BillingConnection connection = new BillingConnection(billingActivity, updateCallback);
            // This separate connection starts regardless of how the product query turned out.
            connection.startConnection(new ConnectionCallback(billingActivity, connection, 28, false));
        } else {
            activity.purchaseRequested = false;
        }
    }
}
