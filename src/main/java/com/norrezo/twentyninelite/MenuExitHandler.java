package com.norrezo.twentyninelite;

// Called as the menu (camen) or the sign-in screen is left with Back, before it finishes. The first
// commit keeps no body for it, and leaving needs nothing more: finish() and its transition follow.
public final class MenuExitHandler {
    public static void onExit() {
    }
}
