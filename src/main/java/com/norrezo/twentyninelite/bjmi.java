package com.norrezo.twentyninelite;

// Placeholder: only lets camen and BillingManager compile until MultiplayerActivity's issue points bjmi at MultiplayerActivity.
public class bjmi extends b.b.k.h {
    public static boolean isForeground;
}
