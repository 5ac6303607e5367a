/*
 * Connects to Google Play Billing, loads product prices, opens purchase screens and turns
 * completed purchases into in-game effects: ads switched off through SettingsStore and coins added
 * through StatisticsManager. The constructor starts the service connection and reports the outcome
 * to a BillingSetupListener. querySkuDetails requests product details; onSkuDetails stores prices
 * in the static strings and keeps the list the two launch methods need before they can open a
 * purchase screen. New purchases arrive in onPurchasesUpdated and owned ones through
 * restorePurchases, both feeding handlePurchase, which acknowledges ad-removal products and
 * consumes coin products, with rewards applied in onAcknowledged and onCoinsPurchased.
 */
package app.game;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseCall;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseTimeout;
import com.android.billingclient.api.BillingBroadcastManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumePurchaseCall;
import com.android.billingclient.api.ConsumePurchaseTimeout;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesQuery;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsQuery;
import com.android.billingclient.api.SkuDetailsQueryTimeout;
import com.android.billingclient.api.SkuEntry;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.norrezo.twentyninelite.GameActivity;
import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.R;
import com.norrezo.twentyninelite.SplashActivity;
import com.norrezo.twentyninelite.camen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingManager {

    public Activity activity;
    public Callback callback;
    /**
     * Product details from the last onSkuDetails call, even a failed one; while null, the launch
     * methods start a new query instead of a purchase screen.
     */
    public List<SkuDetails> purchases;
    public BillingClient billingClient;

    /**
     * Display prices keyed by product id, static so every instance and screen sees the last values
     * loaded; they stay empty until a successful details query.
     */
    public static String coins10000Price = "";
    public static String coins1000Price = "";
    public static String rmad1000cnPrice = "";
    public static String srad10000Price = "";
    public static String removeAdPrice = "";
    public static String testPrice = "";

    /**
     * Builds the billing client with purchase updates routed to onPurchasesUpdated, then runs the
     * connection steps inline; every outcome reaches setupListener, either right away or, after a
     * successful bind, later through the service connection.
     */
    public BillingManager(Activity activity) {
        this.activity = activity;
        PurchasesUpdatedListener purchasesListener = this::onPurchasesUpdated;
        BillingClientImpl client = new BillingClientImpl(true, activity, purchasesListener);
        billingClient = client;

        // connect to the billing service
        BillingSetupListener setupListener = new BillingSetupListener(this);
        // Already connected, so OK is reported without binding again.
        if (client.isReady()) {
            BillingHelper.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.onBillingSetupFinished(BillingResults.OK);
        } else {
            // The log texts mark state 1 as connecting and state 3 as closed; both abandon this
            // attempt and report the matching result.
            int state = client.clientState;
            if (state == 1) {
                BillingHelper.logWarn("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                setupListener.onBillingSetupFinished(BillingResults.CLIENT_CONNECTING);
            } else if (state == 3) {
                BillingHelper.logWarn("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupListener.onBillingSetupFinished(BillingResults.SERVICE_DISCONNECTED);
            } else {
                // The client is marked as connecting before binding so a second attempt meanwhile
                // sees state 1.
                client.clientState = 1;
                BillingBroadcastManager broadcastManager = client.broadcastManager;
                BillingBroadcastManager.BillingBroadcastReceiver receiver = broadcastManager.receiver;
                Context context = broadcastManager.context;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The isRegistered flag keeps the purchases-updated receiver from being registered
                // twice.
                if (!receiver.isRegistered) {
                    context.registerReceiver(receiver.broadcastManager.receiver, filter);
                    receiver.isRegistered = true;
                }
                BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.");
                client.serviceConnection = client.new BillingServiceConnection(setupListener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first service answering the bind action in the Play Store package is
                // used, and only when its package matches and it has a class name.
                List<ResolveInfo> services = client.applicationContext.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                            // A successful bind returns here; the setup result then comes from
                            // BillingServiceConnection once the service connects.
                            if (client.applicationContext.bindService(bindIntent, client.serviceConnection, Context.BIND_AUTO_CREATE)) {
                                BillingHelper.logVerbose("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            BillingHelper.logWarn("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            BillingHelper.logWarn("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Every failed path falls through to here: the state returns to 0 so a later
                // attempt can start over, and setup is reported as unavailable.
                client.clientState = 0;
                BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");
                setupListener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
            }
        }
    }

    /**
     * Requests in-app details for the six product ids below, with results going to a
     * SkuDetailsForwardingListener; a client that is not ready gets SERVICE_DISCONNECTED and a
     * null list at once.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("remove_ad");
        skuList.add("coins_1000");
        skuList.add("coins_10000");
        skuList.add("rmad_1000cn");
        skuList.add("srad_c10000");
        skuList.add("ttttt");
        List<String> skus = new ArrayList<>(skuList);
        SkuDetailsForwardingListener listener = new SkuDetailsForwardingListener(this);
        BillingClientImpl client = (BillingClientImpl) billingClient;
        if (!client.isReady()) {
            listener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
        } else if (TextUtils.isEmpty("inapp")) {
            BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.onSkuDetailsResponse(BillingResults.EMPTY_SKU_TYPE, null);
        } else {
            List<SkuEntry> skuParams = new ArrayList<>();
            for (String sku : skus) {
                // An empty id aborts the whole query with an exception before anything is sent.
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new SkuEntry(sku, null));
            }
            // The query times out after 30 seconds through SkuDetailsQueryTimeout; a null future
            // means it could not be queued, and the listener then gets the client's error result.
            if (client.executeAsync(new SkuDetailsQuery(client, "inapp", skuParams, null, listener), 30000L, new SkuDetailsQueryTimeout(listener)) == null) {
                listener.onSkuDetailsResponse(client.getBillingResultForNullFutureResult(), null);
            }
        }
    }

    /**
     * The list is saved before the response code is checked, so a failed query can replace cached
     * details with null or an error list.
     */
    public void onSkuDetails(BillingResult billingResult, List list) {
        purchases = list;
        if (billingResult.responseCode == 0) {
            if (list != null) {
                for (Object o : list) {
                    SkuDetails purchase = (SkuDetails) o;
                    String sku = purchase.getSku();
                    // Each price is the "price" field of the product JSON, an empty string when
                    // the field is missing; ids not listed below are skipped.
                    String optString = purchase.parsedJson.optString("price");
                    if ("remove_ad".equals(sku)) {
                        removeAdPrice = optString;
                    } else if ("coins_1000".equals(sku)) {
                        coins1000Price = optString;
                    } else if ("coins_10000".equals(sku)) {
                        coins10000Price = optString;
                    } else if ("rmad_1000cn".equals(sku)) {
                        rmad1000cnPrice = optString;
                    } else if ("srad_c10000".equals(sku)) {
                        srad10000Price = optString;
                    } else if ("ttttt".equals(sku)) {
                        testPrice = optString;
                    }
                }
            }
        }
    }

    /**
     * Applies the reward for an acknowledged ad-removal product; a non-zero response code changes
     * nothing. Each branch loads, edits and saves the stored settings so other saved values are
     * kept.
     */
    public void onAcknowledged(Purchase purchase, AdView adView, TextView titleView, TextView statusView, BillingResult billingResult) {
        if (billingResult.responseCode == 0) {
            if (purchase.getSku().equals("remove_ad")) {
                // to remove Ads
                Toast.makeText(activity, "Successfully Removed Ads", Toast.LENGTH_LONG).show();
                SettingsStore settingsStore = new SettingsStore(activity);
                settingsStore.load();
                settingsStore.ad = 0;
                settingsStore.save();
                if (adView != null)
                    adView.setVisibility(View.GONE);
            } else if (purchase.getSku().equals("rmad_1000cn")) {
                // The combined products switch ads off and add 1000 or 10000 coins, then show the
                // new total in whichever text views are non-null.
                SettingsStore settingsStore = new SettingsStore(activity);
                settingsStore.load();
                settingsStore.ad = 0;
                settingsStore.save();
                StatisticsManager statisticsManager = new StatisticsManager(activity);
                statisticsManager.loadStatistics();
                statisticsManager.coins += 1000;
                statisticsManager.saveStatistics();
                if (titleView != null)
                    titleView.setText(Integer.toString(statisticsManager.coins));
                if (statusView != null)
                    statusView.setText(Integer.toString(statisticsManager.coins));
                if (adView != null)
                    adView.setVisibility(View.GONE);
            } else if (purchase.getSku().equals("srad_c10000")) {
                SettingsStore settingsStore = new SettingsStore(activity);
                settingsStore.load();
                settingsStore.ad = 0;
                settingsStore.save();
                StatisticsManager statisticsManager = new StatisticsManager(activity);
                statisticsManager.loadStatistics();
                statisticsManager.coins += 10000;
                statisticsManager.saveStatistics();
                if (titleView != null)
                    titleView.setText(Integer.toString(statisticsManager.coins));
                if (statusView != null)
                    statusView.setText(Integer.toString(statisticsManager.coins));
                if (adView != null)
                    adView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Credits 1000 or 10000 coins after a coin product was consumed with response code 0, loading
     * statistics first so the addition applies to the saved total; other product ids do nothing.
     */
    public void onCoinsPurchased(Purchase purchase, TextView titleView, TextView statusView, BillingResult billingResult, String purchaseToken) {
        if (billingResult.responseCode == 0) {
            if (purchase.getSku().equals("coins_1000")) {
                Toast.makeText(activity, "Successfully Bought 1000 Coins", Toast.LENGTH_LONG).show();
                StatisticsManager statisticsManager = new StatisticsManager(activity);
                statisticsManager.loadStatistics();
                statisticsManager.coins += 1000;
                statisticsManager.saveStatistics();
                if (titleView != null)
                    titleView.setText(Integer.toString(statisticsManager.coins));
                if (statusView != null)
                    statusView.setText(Integer.toString(statisticsManager.coins));


            } else if (purchase.getSku().equals("coins_10000")) {
                Toast.makeText(activity, "Successfully Bought 10000 Coins", Toast.LENGTH_LONG).show();
                StatisticsManager statisticsManager = new StatisticsManager(activity);
                statisticsManager.loadStatistics();
                statisticsManager.coins += 10000;
                statisticsManager.saveStatistics();
                if (titleView != null)
                    titleView.setText(Integer.toString(statisticsManager.coins));
                if (statusView != null)
                    statusView.setText(Integer.toString(statisticsManager.coins));

            }
        }
    }

    /**
     * Opens the purchase screen for coins_1000 only, from cached details; with no cache it only
     * starts a details query, so nothing opens until a later call finds the list.
     */
    public void consumeCoinPurchases() {
        if (purchases != null) {

            for (SkuDetails purchase : purchases) {
                if ("coins_1000".equals(purchase.getSku())) {
                    BillingFlowParams.Builder billingResult = BillingFlowParams.newBuilder();
                    billingResult.setSkuDetails(purchase);
                    billingClient.launchBillingFlow(activity, billingResult.build());
                }
            }
        } else {
            querySkuDetails();
        }
    }

    /**
     * Same flow as the coin launch, for remove_ad.
     */
    public void consumeRemoveAdPurchase() {
        if (purchases != null) {

            for (SkuDetails purchase : purchases) {
                if ("remove_ad".equals(purchase.getSku())) {
                    BillingFlowParams.Builder billingResult = BillingFlowParams.newBuilder();
                    billingResult.setSkuDetails(purchase);
                    billingClient.launchBillingFlow(activity, billingResult.build());
                }
            }
        } else {
            querySkuDetails();
        }
    }

    /**
     * Reads the owned in-app purchases and blocks the calling thread for up to 5 seconds waiting
     * for them.
     */
    public void restorePurchases() {
        BillingClientImpl client = (BillingClientImpl) billingClient;
        Purchase.PurchasesResult purchaseResult;
        if (!client.isReady()) {
            purchaseResult = new Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
        } else if (TextUtils.isEmpty("inapp")) {
            BillingHelper.logWarn("BillingClient", "Please provide a valid SKU type.");
            purchaseResult = new Purchase.PurchasesResult(BillingResults.EMPTY_SKU_TYPE, null);
        } else {
            Future future = client.executeAsync(new PurchasesQuery(client, "inapp"), 5000L, null);
            try {
                // A timeout or cancellation becomes SERVICE_TIMEOUT; any other exception,
                // including the NullPointerException from a null future when the query could not
                // be queued, becomes INTERNAL_ERROR.
                purchaseResult = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchaseResult = new Purchase.PurchasesResult(BillingResults.SERVICE_TIMEOUT, null);
            } catch (Exception e) {
                purchaseResult = new Purchase.PurchasesResult(BillingResults.INTERNAL_ERROR, null);
            }
        }
        // Error results carry a null list, so then neither purchase handling nor the callback
        // runs.
        List<Purchase> result = purchaseResult.purchaseList;
        if (result != null) {
            for (Purchase purchase : result) {
                // State 1 is a completed purchase and 2 a pending one, as the messages shown
                // reflect.
                if (purchase.getPurchaseState() == 1) {
                    handlePurchase(purchase);
                } else if (purchase.getPurchaseState() == 2) {
                    Toast.makeText(activity, "Purchase Pending", Toast.LENGTH_LONG).show();
                }
            }
            // The callback fires at most once per assignment, since it is cleared after use.
            if (callback != null) {
                callback.onComplete();
                callback = null;
            }
        }
    }

    /**
     * Finds the coin and ad views of the current screen, then acknowledges or consumes a completed
     * purchase; the reward method runs only when the billing call returns its result.
     */
    public void handlePurchase(Purchase purchase) {
        TextView titleView = null, statusView = null;
        AdView adView = null;
        if (activity instanceof camen) {
            titleView = (TextView) activity.findViewById(R.id.textView79);
            adView = (AdView) activity.findViewById(R.id.adView);
        } else if (activity instanceof GameActivity) {
            titleView = (TextView) activity.findViewById(R.id.textView90);

            adView = null;
        }

        // Checked separately after the first branch, so on a MultiplayerActivity these views
        // replace any found above and add the second status view.
        if (activity instanceof MultiplayerActivity) {
            titleView = (TextView) activity.findViewById(R.id.textView90);
            statusView = (TextView) activity.findViewById(R.id.textView13);
            adView = (AdView) activity.findViewById(R.id.adView);
        }

        if (purchase.getPurchaseState() == 1) {
            if (purchase.getSku().equals("remove_ad") || purchase.getSku().equals("rmad_1000cn") ||
                    purchase.getSku().equals("srad_c10000")) {

                // Only unacknowledged ad products are acknowledged; a missing "acknowledged" field
                // counts as true, so such a purchase is skipped.
                if (!purchase.parsedJson.optBoolean("acknowledged", true)) {
                    AdCallbackBinder acknowledgePurchaseResponseListener = new AdCallbackBinder(this, purchase, adView, titleView, statusView);
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    } else {
                        // AdCallbackBinder receives every result path: service not ready, empty
                        // token, V9 API unsupported, the 30-second timeout, or a call that could
                        // not be queued.
                        AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams(null);
                        acknowledgePurchaseParams.purchaseToken = purchaseToken;
                        BillingClientImpl client = (BillingClientImpl) billingClient;
                        if (!client.isReady()) {
                            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                            BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.");
                            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(BillingResults.INVALID_PURCHASE_TOKEN);
                        } else if (!client.iabV9Supported) {
                            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(BillingResults.API_VERSION_NOT_V9);
                        } else if (client.executeAsync(new AcknowledgePurchaseCall(client, acknowledgePurchaseParams, acknowledgePurchaseResponseListener), 30000L, new AcknowledgePurchaseTimeout(acknowledgePurchaseResponseListener)) == null) {
                            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(client.getBillingResultForNullFutureResult());
                        }
                    }
                }
            } else if (purchase.getSku().equals("coins_1000") || purchase.getSku().equals("coins_10000")) {
                // Coin products are consumed on every completed purchase, with no acknowledged
                // check, which lets them be bought again; PurchaseCallback then hands the result
                // to onCoinsPurchased.
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                } else {
                    ConsumeParams consumeParams = new ConsumeParams(null);
                    consumeParams.purchaseToken = purchaseToken;
                    PurchaseCallback consumeListener = new PurchaseCallback(this, purchase, titleView, statusView);
                    BillingClientImpl client = (BillingClientImpl) billingClient;
                    if (!client.isReady()) {
                        consumeListener.onConsumeResponse(BillingResults.SERVICE_DISCONNECTED, consumeParams.purchaseToken);
                    } else if (client.executeAsync(new ConsumePurchaseCall(client, consumeParams, consumeListener), 30000L, new ConsumePurchaseTimeout(consumeListener, consumeParams)) == null) {
                        consumeListener.onConsumeResponse(client.getBillingResultForNullFutureResult(), consumeParams.purchaseToken);
                    }
                }
            }
        } else if (purchase.getPurchaseState() == 2) {
            Toast.makeText(activity, "PURCHASE PENDING", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Results are handled only while the hosting screen reports itself in the foreground through
     * its static flag; otherwise this method does nothing with the update.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if ((activity instanceof SplashActivity && SplashActivity.resumed)||
                (activity instanceof camen && camen.inForeground)||
                (activity instanceof GameActivity && GameActivity.isForeground)||
                (activity instanceof MultiplayerActivity && MultiplayerActivity.isForeground)
        ) {
            int responseCode = billingResult.responseCode;
            if (responseCode == 0) {
                if (list != null) {
                    for (Object o : list) {
                        Purchase purchase = (Purchase) o;
                        handlePurchase(purchase);
                    }
                }
            } else {
                // 7, 1 and 4 are Play Billing's ITEM_ALREADY_OWNED, USER_CANCELED and
                // ITEM_UNAVAILABLE codes; already owned switches ads off whatever product was
                // requested.
                if (responseCode == 7) {
                    Toast.makeText(activity, "ITEM ALREADY OWNED", Toast.LENGTH_SHORT).show();
                    SettingsStore settingsStore = new SettingsStore(activity);
                    settingsStore.load();
                    settingsStore.ad = 0;
                    settingsStore.save();
                } else if (responseCode == 1) {
                    Toast.makeText(activity, "PURCHASE CANCELLED", Toast.LENGTH_SHORT).show();
                } else if (responseCode == 4) {
                    Toast.makeText(activity, "ITEM UNAVAILABLE", Toast.LENGTH_SHORT).show();
                } else {
                    // Handle any other error codes.
                    Toast.makeText(activity, "PURCHASE FAILED", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * restorePurchases calls onComplete once after handling a result list; onStateChanged is never
     * called in this class.
     */
    public interface Callback {
        void onComplete();

        void onStateChanged(boolean ready);
    }
}
