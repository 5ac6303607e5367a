package com.norrezo.twentyninelite;

// Called as the menu is left with Back, before it finishes. The first commit keeps no body for it,
// and nothing that leaving needs is missing: finish() and its transition follow in onBackPressed.
public final class MenuExitHandler {
    public static void onExit() {
    }
}
