// Stand-in for Mobile Ads' banner AdView: a banner that loads at once and stays blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** the banner loads at once, and shows nothing */
    public void loadAd(AdRequest request) {
    }
}
