// Stand-in for the Google Mobile Ads AdView; the ad service is not reachable here: a plain box with
// the word "Ad" once loadAd is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(0xFFFFE082);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
