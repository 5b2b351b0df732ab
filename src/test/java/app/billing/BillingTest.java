/*
 * Drives the app's billing code through MainActivity under Robolectric, using BillingConnection,
 * whose static owned set decides which products the user holds. Each test judges the outcome in
 * four ways: the isPr flag in the "application" preferences, the last LogEvents entry on the
 * connection's logger, the latest toast, and the next started activity. The connection answers
 * from a worker thread, so the tests poll the main looper with await rather than idling it once.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import billingapi.BillingConnection;
import billingapi.BillingOutcomes;
import billingapi.ProductInfo;
import billinglog.LogEvents;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mz.co.dlg.thingsforkids.DescActivity;
import mz.co.dlg.thingsforkids.MainActivity;
import mz.co.dlg.thingsforkids.R;
import mz.co.dlg.thingsforkids.SplashScreenActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    static final String PREMIUM = "mz.co.dlg.thingsforkids.premium";

    @Before
    public void storeOwnsNothing() {
        // owned is static, so without this reset a product added in one test would still be owned
        // in the next.
        BillingConnection.owned.clear();
    }

    /** Idles the main looper until done holds (the stand-in service answers from its worker). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of a 5 ms sleep, about 2 seconds, then it returns even if done never
        // held; the callers' asserts catch that case.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            // Each round runs whatever the worker has posted to the main thread since the previous
            // round.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean premium(BillingActivity a) {
        // Premium is the isPr boolean in the "application" preferences, false when the key is
        // absent.
        return a.getSharedPreferences("application", 0).getBoolean("isPr", false);
    }

    /** The home screen, resumed, once its product details have arrived. */
    static MainActivity ready() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tests that read productDetails start from here, after purchaseRequested shows that the
        // details arrived.
        await(() -> a.purchaseRequested);
        return a;
    }

    /** The last billing failure logged on a's connection has this reason and response code. */
    static void logged(BillingActivity a, int reason, int code) {
        List<LogEvents> entries = a.billingClient.logger.entries;
        // Only the newest entry is checked, so each call must come right after the action it
        // judges; an empty log throws IndexOutOfBoundsException.
        LogEvents last = entries.get(entries.size() - 1);
        assertEquals(reason, last.reason);
        assertEquals(code, last.result.code);
    }

    /** Keeps the connection's worker busy until the latch is counted down. */
    static CountDownLatch block(BillingConnection client) {
        CountDownLatch busy = new CountDownLatch(1);
        // Occupies the connection's worker with a task that waits on the latch; the caller counts
        // the latch down to free it.
        client.executor.submit(() -> {
            busy.await();
            return null;
        });
        return busy;
    }

    static void assertRestarted(BillingActivity a) {
        // A restart means three things: premium is stored, the restore toast is shown, and the
        // splash is started with exactly CLEAR_TOP as its flags, since any added flag would change
        // the value compared.
        assertTrue(premium(a));
        assertEquals(a.getString(R.string.billing_restore), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    /** Job 1: resume connects and queries the premium product; the owned-purchase lookup makes an owner premium. */
    @Test
    public void resumeQueriesPremiumProductAndLooksUpOwnedPurchases() throws Exception {
        // Owning the product before the activity starts lets the lookup that runs on resume find
        // it.
        BillingConnection.owned.add(PREMIUM);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both must hold, because the details query and the owned-purchase lookup run on separate
        // connections and either may finish first.
        await(() -> a.purchaseRequested && premium(a));
        assertEquals(PREMIUM, a.productDetails.productId);
        assertEquals("inapp", a.productDetails.productType);
        // The details JSON carries the app's own package name.
        assertEquals(a.getPackageName(), a.productDetails.json.optString("packageName"));
        assertTrue(premium(a));
    }

    /** Job 2: the Purchase status menu entry; the stand-in answers the buy unpaid. */
    @Test
    public void purchaseStatusMenu() throws Exception {
        MainActivity a = ready();
        // Starts made during setup are cleared, so the null check below sees only what the menu
        // click started.
        shadowOf(a).clearNextStartedActivities();
        shadowOf(a).clickMenuItem(R.id.action_purchase_status);
        // With nothing owned, the buy reaches the service and is logged with reason 3 and code 3;
        // the user stays free and no screen opens.
        logged(a, 3, 3);
        assertFalse(premium(a));
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // After a disconnect the menu entry no longer buys; it only reports the stored status as a
        // toast.
        a.purchaseListener.onDisconnected();
        shadowOf(a).clickMenuItem(R.id.action_purchase_status);
        assertEquals(a.getString(R.string.str_purchase_not_premium), ShadowToast.getTextOfLatestToast());

        // Marking premium directly switches that toast to the premium text.
        BillingActivity.markPremium(a);
        shadowOf(a).clickMenuItem(R.id.action_purchase_status);
        assertEquals(a.getString(R.string.str_purchase_premium), ShadowToast.getTextOfLatestToast());
    }

    /** Job 3: makePurchase's early exits, each logged with its reason and outcome. */
    @Test
    public void makePurchaseErrorPaths() throws Exception {
        MainActivity a = ready();
        BillingConnection client = a.billingClient;
        ProductInfo inapp = a.productDetails;

        // A fresh connection that never connected ends makePurchase early with reason 2 and code
        // -1; the original connection is restored afterwards.
        a.billingClient = new BillingConnection(a, a.purchaseListener);
        a.makePurchase(null);
        logged(a, 2, -1);
        a.billingClient = client;

        // Each support flag is switched off on its own and restored before the next, so every
        // logged result traces back to one flag.
        client.subscriptionsSupported = false;
        a.makePurchase(null);
        logged(a, 3, 3); // only subscriptions need that support
        // A copy of the JSON with type subs changes only the product type and leaves inapp
        // untouched for the checks that follow.
        a.productDetails = new ProductInfo(new JSONObject(inapp.json.toString()).put("type", "subs"));
        a.makePurchase(null);
        logged(a, 9, -2);
        a.productDetails = inapp;

        client.extraParamsSupported = false;
        a.makePurchase(null);
        logged(a, 18, -2);
        client.extraParamsSupported = true;
        client.productDetailsSupported = false;
        a.makePurchase(null);
        logged(a, 20, -2);
        client.productDetailsSupported = true;
        client.offerTokensSupported = false;
        a.makePurchase(null);
        logged(a, 21, -2);
        client.offerTokensSupported = true;
        client.multiItemSupported = false;
        a.makePurchase(null);
        logged(a, 3, 3); // one product is never a multi-item purchase

        // While the worker is held, the buy is logged with reason 4 and code -3.
        CountDownLatch busy = block(client);
        a.makePurchase(null);
        logged(a, 4, -3);
        busy.countDown();
        // A shut-down executor refuses new tasks, and that path logs reason 5 and code -1.
        client.executor.shutdown();
        a.makePurchase(null);
        logged(a, 5, -1);
        assertFalse(premium(a));
    }

    /** Job 3: consumePurchase's error paths; none makes the user premium. */
    @Test
    public void consumePurchaseErrorPaths() throws Exception {
        MainActivity a = ready();
        BillingConnection client = a.billingClient;
        // A purchase holding only a purchaseToken; with the owned set empty, nothing here can end
        // as a consumed purchase.
        a.purchase = new Purchase(new JSONObject().put("purchaseToken", "unknown"));

        a.billingClient = new BillingConnection(a, a.purchaseListener);
        a.consumePurchase(null);
        logged(a, 2, -1);
        a.billingClient = client;

        CountDownLatch busy = block(client);
        a.consumePurchase(null);
        // Advances main-looper time by 30000 ms while the worker is still held, so the consume has
        // logged reason 4 and code -3 before the check.
        ShadowLooper.idleMainLooper(30000, TimeUnit.MILLISECONDS);
        logged(a, 4, -3);
        busy.countDown();
        client.executor.shutdown();
        a.consumePurchase(null);
        // After shutdown the consume path logs reason 25 with code 6, unlike makePurchase's 5 and
        // -1.
        logged(a, 25, 6);
        assertFalse(premium(a));
    }

    /** Job 4: an owned product restores premium, a purchased update is consumed, and premium has no banner. */
    @Test
    public void ownedProductMakesUserPremium() throws Exception {
        MainActivity a = ready();
        // The first activity the home screen started is kept as quiz and used to build
        // DescActivity both before and after premium.
        Intent quiz = shadowOf(a).getNextStartedActivity();
        DescActivity free = Robolectric.buildActivity(DescActivity.class, quiz).setup().get();
        // A free user's quiz screen has a banner loading or already loaded.
        assertTrue(free.adLoading || free.adLoaded);
        BillingConnection.owned.add(PREMIUM);
        // assertRestarted follows with no await, so this owned-product path must finish before
        // makePurchase returns.
        a.makePurchase(null);
        assertRestarted(a);

        // Clearing the preferences and toasts means the second assertRestarted proves the update
        // path on its own.
        a.getSharedPreferences("application", 0).edit().clear().commit();
        ShadowToast.reset();
        // A purchased update handed to the first connection's listener is consumed, which empties
        // the owned set and restores premium again.
        a.purchaseListener.onPurchasesUpdated(BillingOutcomes.OK, a.billingClient.ownedPurchases());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(BillingConnection.owned.isEmpty());
        assertRestarted(a);

        // Built after premium, the quiz screen neither loads nor holds a banner.
        DescActivity paid = Robolectric.buildActivity(DescActivity.class, quiz).setup().get();
        assertFalse(paid.adLoading || paid.adLoaded);
    }
}
