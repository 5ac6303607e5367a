package com.norrezo.twentyninelite;

// Placeholder: only lets camen and BillingManager compile until QuickPlayActivity's issue points fwqi at QuickPlayActivity.
public class fwqi extends b.b.k.h {
    public static boolean isForeground;
}
