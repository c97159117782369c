package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view (the ad service is not rebuilt here): a plain view
 * that the layout shows as a coloured bar; loadAd loads nothing.
 */
public class AdView extends View {

    /**
     * Unlike the library's view, ad size and unit attributes go unread.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
