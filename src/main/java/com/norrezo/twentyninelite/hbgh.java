package com.norrezo.twentyninelite;

// Placeholder: only lets camen and BillingManager compile until GameActivity's issue points hbgh at GameActivity.
public class hbgh extends b.b.k.h {
    public static boolean isForeground;
}
