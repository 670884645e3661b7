// Stand-in for the Google Mobile Ads LoadAdError; the ad service is not reachable here.
package com.google.android.gms.ads;

public class LoadAdError {
}
