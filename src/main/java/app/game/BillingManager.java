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

import c.a.a.a.b0;
import c.a.a.a.c0;
import c.a.a.a.c_2;
import c.a.a.a.d0;
import c.a.a.a.d_2;
import c.a.a.a.f0;
import c.a.a.a.g0;
import c.a.a.a.g_2;
import c.a.a.a.h0;
import c.a.a.a.j;
import c.a.a.a.l;
import c.a.a.a.l0;
import c.a.a.a.o;
import c.a.a.a.r;
import c.a.a.a.x;
import c.a.a.a.z;

import com.google.android.gms.ads.AdView;
import com.norrezo.twentyninelite.R;
import com.norrezo.twentyninelite.SplashActivity;
import com.norrezo.twentyninelite.MultiplayerActivity;
import com.norrezo.twentyninelite.camen;
import com.norrezo.twentyninelite.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingManager {

    public Activity activity;
    public Callback callback;
    public List<l> purchases;
    public c_2 billingClient;

    public static String coins10000Price = "";
    public static String coins1000Price = "";
    public static String rmad1000cnPrice = "";
    public static String srad10000Price = "";
    public static String removeAdPrice = "";
    public static String testPrice = "";

    public BillingManager(Activity activity) {
        this.activity = activity;
        c.a.a.a.k purchasesListener = this::onPurchasesUpdated;
        d_2 client = new d_2(true, activity, purchasesListener);
        billingClient = client;

        // connect to the billing service
        TileActionListener setupListener = new TileActionListener(this);
        if (client.b()) {
            c.d.b.c.i.k.a_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.a(x.l);
        } else {
            int state = client.a;
            if (state == 1) {
                c.d.b.c.i.k.a_2.g("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                setupListener.a(x.d);
            } else if (state == 3) {
                c.d.b.c.i.k.a_2.g("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupListener.a(x.m);
            } else {
                client.a = 1;
                b0 broadcastManager = client.d;
                c0 receiver = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!receiver.b) {
                    context.registerReceiver(receiver.c_4.b, filter);
                    receiver.b = true;
                }
                c.d.b.c.i.k.a_2.d("BillingClient", "Starting in-app billing setup.");
                client.h = client.new a_2(setupListener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            if (client.f.bindService(bindIntent, client.h, Context.BIND_AUTO_CREATE)) {
                                c.d.b.c.i.k.a_2.d("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            c.d.b.c.i.k.a_2.g("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            c.d.b.c.i.k.a_2.g("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                client.a = 0;
                c.d.b.c.i.k.a_2.d("BillingClient", "Billing service unavailable on device.");
                setupListener.a(x.c_4);
            }
        }
    }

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
        d_2 client = (d_2) billingClient;
        if (!client.b()) {
            listener.a(x.m, null);
        } else if (TextUtils.isEmpty("inapp")) {
            c.d.b.c.i.k.a_2.g("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.a(x.g, null);
        } else {
            List<z> skuParams = new ArrayList<>();
            for (String sku : skus) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new z(sku, null));
            }
            if (client.d(new r(client, "inapp", skuParams, null, listener), 30000L, new d0(listener)) == null) {
                listener.a(client.f(), null);
            }
        }
    }

    public void onSkuDetails(g_2 billingResult, List list) {
        purchases = list;
        if (billingResult.a == 0) {
            if (list != null) {
                for (Object o : list) {
                    l purchase = (l) o;
                    String sku = purchase.a();
                    String optString = purchase.b.optString("price");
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

    public void onAcknowledged(j purchase, AdView adView, TextView titleView, TextView statusView, g_2 billingResult) {
        if (billingResult.a == 0) {
            if (purchase.c().equals("remove_ad")) {
                // to remove Ads
                Toast.makeText(activity, "Successfully Removed Ads", Toast.LENGTH_LONG).show();
                SettingsStore settingsStore = new SettingsStore(activity);
                settingsStore.load();
                settingsStore.ad = 0;
                settingsStore.save();
                if (adView != null)
                    adView.setVisibility(View.GONE);
            } else if (purchase.c().equals("rmad_1000cn")) {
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
            } else if (purchase.c().equals("srad_c10000")) {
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

    public void onCoinsPurchased(j purchase, TextView titleView, TextView statusView, g_2 billingResult, String s) {
        if (billingResult.a == 0) {
            if (purchase.c().equals("coins_1000")) {
                Toast.makeText(activity, "Successfully Bought 1000 Coins", Toast.LENGTH_LONG).show();
                StatisticsManager statisticsManager = new StatisticsManager(activity);
                statisticsManager.loadStatistics();
                statisticsManager.coins += 1000;
                statisticsManager.saveStatistics();
                if (titleView != null)
                    titleView.setText(Integer.toString(statisticsManager.coins));
                if (statusView != null)
                    statusView.setText(Integer.toString(statisticsManager.coins));


            } else if (purchase.c().equals("coins_10000")) {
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

    public void consumeCoinPurchases() {
        if (purchases != null) {

            for (l purchase : purchases) {
                if ("coins_1000".equals(purchase.a())) {
                    c.a.a.a.f_2.a_2 billingResult = c.a.a.a.f_2.a();
                    billingResult.b(purchase);
                    billingClient.a(activity, billingResult.a());
                }
            }
        } else {
            querySkuDetails();
        }
    }

    public void consumeRemoveAdPurchase() {
        if (purchases != null) {

            for (l purchase : purchases) {
                if ("remove_ad".equals(purchase.a())) {
                    c.a.a.a.f_2.a_2 billingResult = c.a.a.a.f_2.a();
                    billingResult.b(purchase);
                    billingClient.a(activity, billingResult.a());
                }
            }
        } else {
            querySkuDetails();
        }
    }

    public void restorePurchases() {
        d_2 client = (d_2) billingClient;
        j.a_2 purchaseResult;
        if (!client.b()) {
            purchaseResult = new j.a_2(x.m, null);
        } else if (TextUtils.isEmpty("inapp")) {
            c.d.b.c.i.k.a_2.g("BillingClient", "Please provide a valid SKU type.");
            purchaseResult = new j.a_2(x.g, null);
        } else {
            Future future = client.d(new o(client, "inapp"), 5000L, null);
            try {
                purchaseResult = (j.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchaseResult = new j.a_2(x.n, null);
            } catch (Exception e) {
                purchaseResult = new j.a_2(x.k, null);
            }
        }
        List<j> result = purchaseResult.a;
        if (result != null) {
            for (j purchase : result) {
                if (purchase.a() == 1) {
                    handlePurchase(purchase);
                } else if (purchase.a() == 2) {
                    Toast.makeText(activity, "Purchase Pending", Toast.LENGTH_LONG).show();
                }
            }
            if (callback != null) {
                callback.onComplete();
                callback = null;
            }
        }
    }

    public void handlePurchase(j purchase) {
        TextView titleView = null, statusView = null;
        AdView adView = null;
        if (activity instanceof camen) {
            titleView = (TextView) activity.findViewById(R.id.textView79);
            adView = (AdView) activity.findViewById(R.id.adView);
        } else if (activity instanceof GameActivity) {
            titleView = (TextView) activity.findViewById(R.id.textView90);

            adView = null;
        }

        if (activity instanceof MultiplayerActivity) {
            titleView = (TextView) activity.findViewById(R.id.textView90);
            statusView = (TextView) activity.findViewById(R.id.textView13);
            adView = (AdView) activity.findViewById(R.id.adView);
        }

        if (purchase.a() == 1) {
            if (purchase.c().equals("remove_ad") || purchase.c().equals("rmad_1000cn") ||
                    purchase.c().equals("srad_c10000")) {

                if (!purchase.c.optBoolean("acknowledged", true)) {
                    AdCallbackBinder acknowledgePurchaseResponseListener = new AdCallbackBinder(this, purchase, adView, titleView, statusView);
                    String purchaseToken = purchase.b();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    } else {
                        c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2(null);
                        acknowledgePurchaseParams.a = purchaseToken;
                        d_2 client = (d_2) billingClient;
                        if (!client.b()) {
                            acknowledgePurchaseResponseListener.a(x.m);
                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                            c.d.b.c.i.k.a_2.g("BillingClient", "Please provide a valid purchase token.");
                            acknowledgePurchaseResponseListener.a(x.j);
                        } else if (!client.n) {
                            acknowledgePurchaseResponseListener.a(x.b);
                        } else if (client.d(new h0(client, acknowledgePurchaseParams, acknowledgePurchaseResponseListener), 30000L, new l0(acknowledgePurchaseResponseListener)) == null) {
                            acknowledgePurchaseResponseListener.a(client.f());
                        }
                    }
                }
            } else if (purchase.c().equals("coins_1000") || purchase.c().equals("coins_10000")) {
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                } else {
                    c.a.a.a.h consumeParams = new c.a.a.a.h(null);
                    consumeParams.a = purchaseToken;
                    PurchaseCallback consumeListener = new PurchaseCallback(this, purchase, titleView, statusView);
                    d_2 client = (d_2) billingClient;
                    if (!client.b()) {
                        consumeListener.a(x.m, consumeParams.a);
                    } else if (client.d(new g0(client, consumeParams, consumeListener), 30000L, new f0(consumeListener, consumeParams)) == null) {
                        consumeListener.a(client.f(), consumeParams.a);
                    }
                }
            }
        } else if (purchase.a() == 2) {
            Toast.makeText(activity, "PURCHASE PENDING", Toast.LENGTH_LONG).show();
        }
    }


    public void onPurchasesUpdated(g_2 billingResult, List list) {
        if ((activity instanceof SplashActivity && SplashActivity.resumed)||
                (activity instanceof camen && camen.inForeground)||
                (activity instanceof GameActivity && GameActivity.isForeground)||
                (activity instanceof MultiplayerActivity && MultiplayerActivity.isForeground)
        ) {
            int responseCode = billingResult.a;
            if (responseCode == 0) {
                if (list != null) {
                    for (Object o : list) {
                        j purchase = (j) o;
                        handlePurchase(purchase);
                    }
                }
            } else {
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

    public interface Callback {
        void onComplete();

        void onStateChanged(boolean ready);
    }
}
