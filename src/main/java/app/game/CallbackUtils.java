/*
 * Static hook for billing callbacks whose body is empty, so calling it changes nothing.
 */
package app.game;

public final class CallbackUtils {
    public static void notifyCallback(BillingManager.Callback callback) {
        // No-op.
    }
}
