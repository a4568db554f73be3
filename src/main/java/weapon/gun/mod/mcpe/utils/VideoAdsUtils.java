/*
 * Keeps the last activity passed to init and shows a video ad over it, so init must run before
 * show.
 */
package weapon.gun.mod.mcpe.utils;

import android.app.Activity;

import com.inappertising.ads.ad.VideoAd;

public class VideoAdsUtils {

    private static Activity activity;

    public static void init(Activity argActivity) {
        activity = argActivity;
    }

    public static void show() {
        VideoAd.show(activity, BannerUtils.getVideoParams(activity));
    }
}
