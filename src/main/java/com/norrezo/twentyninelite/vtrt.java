package com.norrezo.twentyninelite;

// Placeholder: only lets camen and BillingManager compile until DialogActivity's issue points vtrt at DialogActivity.
public class vtrt extends b.b.k.h {
    public static boolean isForeground;
}
