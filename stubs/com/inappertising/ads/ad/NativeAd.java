// Stand-in for the ad SDK's native ad (an ad service, not rebuilt): no network and no keys; every
// request answers with one plain placeholder ad whose image is the app's own icon.
package com.inappertising.ads.ad;

import android.content.Context;

public class NativeAd {

    public final String title;
    public final String description;
    public final String image;
    public final String clickUrl;

    private NativeAd(String title, String description, String image, String clickUrl) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.clickUrl = clickUrl;
    }

    public static NativeAd load(Context context, AdParameters params) {
        return new NativeAd("Ad", "Placeholder ad (" + params.placementKey + ")",
                "android.resource://" + context.getPackageName() + "/" + context.getApplicationInfo().icon,
                "market://details?id=" + context.getPackageName());
    }
}
