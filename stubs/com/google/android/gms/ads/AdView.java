/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it has no network, so no
 * ad ever loads, as when the network has no ad to give.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner slot declared in layouts; with no ad to show it stays empty, taking no room.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // no fill: there is nothing to show, and no listener to tell
    }
}
