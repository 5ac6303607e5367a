// Stand-in for Play Billing's stock BillingResults.
package com.android.billingclient.api;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0);
    /** the client is already connecting (DEVELOPER_ERROR) */
    public static final BillingResult CLIENT_CONNECTING = new BillingResult(5);
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1);
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3);
    /** empty SKU type (DEVELOPER_ERROR) */
    public static final BillingResult EMPTY_SKU_TYPE = new BillingResult(5);
    /** invalid purchase token (DEVELOPER_ERROR) */
    public static final BillingResult INVALID_PURCHASE_TOKEN = new BillingResult(5);
    /** the service lacks API v9 (FEATURE_NOT_SUPPORTED) */
    public static final BillingResult API_VERSION_NOT_V9 = new BillingResult(-2);
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3);
    /** internal error (ERROR) */
    public static final BillingResult INTERNAL_ERROR = new BillingResult(6);
}
