// Stand-in for the ad SDK's video ad (an ad service, not rebuilt): it shows nothing and only logs
// that a video ad was asked for.
package com.inappertising.ads.ad;

import android.app.Activity;
import android.util.Log;

public class VideoAd {

    public static void show(Activity activity, AdParameters params) {
        Log.i("VideoAd", "video ad shown: " + params.placementKey);
    }
}
