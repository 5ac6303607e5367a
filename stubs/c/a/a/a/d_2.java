// Stand-in for Play Billing's BillingClientImpl and for the Play Store's billing service behind it,
// which runs in this process: a product list with prices, and this user's purchases (none at first).
// Connecting binds the service the Play Store app offers (com.android.vending). Every purchase
// answers unpaid (USER_CANCELED) unless a test's own call sets answerPaid.
package c.a.a.a;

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

public class d_2 extends c_2 {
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
    public static final List<j> owned = new ArrayList<>();
    /** set by a test's own call only: the next purchases are paid */
    public static boolean answerPaid;

    static final Handler main = new Handler(Looper.getMainLooper());

    /** clientState: 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int a;
    /** library version */
    public final String b = "3.0.3";
    /** broadcast manager */
    public final b0 d;
    /** context */
    public final Context f;
    /** the service connection */
    public a_2 h;
    /** the service supports API v9 (acknowledge) */
    public boolean n;
    private final k listener;

    public d_2(boolean enablePendingPurchases, Context context, k listener) {
        this.f = context;
        this.d = new b0(context);
        this.listener = listener;
    }

    /** isReady */
    public boolean b() {
        return a == 2 && h != null;
    }

    /** runs a call: the store's service here answers at once, so it never times out; results reach the main looper */
    public Future<?> d(Callable<?> call, long timeoutMillis, Runnable onTimeout) {
        FutureTask<?> task = new FutureTask<>(call);
        task.run();
        return task;
    }

    /** the result when no call could be started */
    public g_2 f() {
        return a == 0 || a == 3 ? x.m : x.k;
    }

    @Override
    public g_2 a(Activity activity, f_2 params) {
        if (!b()) return x.m;
        String sku = params.skuDetails.a();
        if (answerPaid) {
            try {
                j purchase = new j(new JSONObject().put("productId", sku).put("purchaseState", 1)
                        .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false));
                owned.add(purchase);
                List<j> bought = new ArrayList<>();
                bought.add(purchase);
                main.post(() -> listener.a(x.l, bought));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else {
            main.post(() -> listener.a(new g_2(1), null));
        }
        return x.l;
    }

    static List<l> skuDetails(List<z> asked) throws JSONException {
        List<l> details = new ArrayList<>();
        for (z entry : asked) {
            String price = PRICES.get(entry.sku);
            if (price != null) details.add(new l(new JSONObject().put("productId", entry.sku).put("price", price)));
        }
        return details;
    }

    static List<j> purchases() {
        return new ArrayList<>(owned);
    }

    static void acknowledge(String token) throws JSONException {
        for (j purchase : owned) {
            if (purchase.b().equals(token)) purchase.c.put("acknowledged", true);
        }
    }

    static void consume(String token) {
        owned.removeIf(purchase -> purchase.b().equals(token));
    }

    /** the connection to the store's billing service */
    public class a_2 implements ServiceConnection {
        private final e_2 setupListener;

        public a_2(e_2 setupListener, Object unused) {
            this.setupListener = setupListener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 2;
            n = true;
            setupListener.a(x.l);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
        }
    }
}
