// Stand-in for Play Billing's stock BillingResults.
package c.a.a.a;

public final class x {
    /** OK */
    public static final g_2 l = new g_2(0);
    /** the client is already connecting (DEVELOPER_ERROR) */
    public static final g_2 d = new g_2(5);
    /** SERVICE_DISCONNECTED */
    public static final g_2 m = new g_2(-1);
    /** BILLING_UNAVAILABLE */
    public static final g_2 c_4 = new g_2(3);
    /** empty SKU type (DEVELOPER_ERROR) */
    public static final g_2 g = new g_2(5);
    /** invalid purchase token (DEVELOPER_ERROR) */
    public static final g_2 j = new g_2(5);
    /** the service lacks API v9 (FEATURE_NOT_SUPPORTED) */
    public static final g_2 b = new g_2(-2);
    /** SERVICE_TIMEOUT */
    public static final g_2 n = new g_2(-3);
    /** internal error (ERROR) */
    public static final g_2 k = new g_2(6);
}
