package com.norrezo.twentyninelite;

import android.animation.AnimatorListenerAdapter;

// The settings button's animation listener in camen.onClickSettings: the setting toggles reach the menu through it.
public class SettingsItemHolder extends AnimatorListenerAdapter {
    public final camen activity;

    public SettingsItemHolder(camen activity) {
        this.activity = activity;
    }
}
