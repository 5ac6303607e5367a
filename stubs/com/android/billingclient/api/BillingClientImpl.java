// Stand-in for Play Billing's BillingClientImpl and for the Play Store's billing service behind it,
// which runs in this process: a product list with prices, and this user's purchases (none at first).
// Connecting binds the service the Play Store app offers (com.android.vending). Every purchase
// answers unpaid (USER_CANCELED) unless a test's own call sets answerPaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {
    /** the store's products and their prices */
    static final Map<String, String> PRICES = new LinkedHashMap<>();
    static {
        PRICES.put("remove_ad", "$1.99");
        PRICES.put("coins_1000", "$0.99");
        PRICES.put("coins_10000", "$4.99");
        PRICES.put("rmad_1000cn", "$2.49");
        PRICES.put("srad_c10000", "$4.99");
        PRICES.put("ttttt", "$9.99");
    }

    /** this user's purchases, as the store keeps them */
    public static final List<Purchase> owned = new ArrayList<>();
    /** set by a test's own call only: the next purchases are paid */
    public static boolean answerPaid;

    static final Handler main = new Handler(Looper.getMainLooper());

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int clientState;
    public final String libraryVersion = "3.0.3";
    public final BillingBroadcastManager broadcastManager;
    public final Context applicationContext;
    public BillingClientImpl.BillingServiceConnection serviceConnection;
    /** the service supports API v9 (acknowledge) */
    public boolean iabV9Supported;
    private final PurchasesUpdatedListener listener;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.applicationContext = context;
        this.broadcastManager = new BillingBroadcastManager(context);
        this.listener = listener;
    }

    public boolean isReady() {
        return clientState == 2 && serviceConnection != null;
    }

    /** runs a call: the store's service here answers at once, so it never times out; results reach the main looper */
    public Future<?> executeAsync(Callable<?> call, long timeoutMillis, Runnable onTimeout) {
        FutureTask<?> task = new FutureTask<>(call);
        task.run();
        return task;
    }

    /** the result when no call could be started */
    public BillingResult getBillingResultForNullFutureResult() {
        return clientState == 0 || clientState == 3 ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return BillingResults.SERVICE_DISCONNECTED;
        String sku = params.skuDetails.getSku();
        if (answerPaid) {
            try {
                Purchase purchase = new Purchase(new JSONObject().put("productId", sku).put("purchaseState", 1)
                        .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false));
                owned.add(purchase);
                List<Purchase> bought = new ArrayList<>();
                bought.add(purchase);
                main.post(() -> listener.onPurchasesUpdated(BillingResults.OK, bought));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(1), null));
        }
        return BillingResults.OK;
    }

    static List<SkuDetails> skuDetails(List<SkuEntry> asked) throws JSONException {
        List<SkuDetails> details = new ArrayList<>();
        for (SkuEntry entry : asked) {
            String price = PRICES.get(entry.sku);
            if (price != null) details.add(new SkuDetails(new JSONObject().put("productId", entry.sku).put("price", price)));
        }
        return details;
    }

    static List<Purchase> purchases() {
        return new ArrayList<>(owned);
    }

    static void acknowledge(String token) throws JSONException {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) purchase.parsedJson.put("acknowledged", true);
        }
    }

    static void consume(String token) {
        owned.removeIf(purchase -> purchase.getPurchaseToken().equals(token));
    }

    /** the connection to the store's billing service */
    public class BillingServiceConnection implements ServiceConnection {
        private final BillingClientStateListener setupListener;

        public BillingServiceConnection(BillingClientStateListener setupListener, Object unused) {
            this.setupListener = setupListener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            clientState = 2;
            iabV9Supported = true;
            setupListener.onBillingSetupFinished(BillingResults.OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            clientState = 0;
        }
    }
}
