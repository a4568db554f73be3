/*
 * Keeps one static ad shared by every list: refresh replaces it, get and current expose it, click
 * opens its URL, and itVisible reports it the first time it is shown. init must run before the
 * others, since they all use the stored application context. shownAd remembers the last ad that
 * was reported, so an impression is sent once per loaded ad.
 */
package weapon.gun.mod.mcpe.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.inappertising.ads.ad.NativeAd;
import com.inappertising.ads.tracking.ModernTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import weapon.gun.mod.mcpe.activities.MainActivity;

/**
 * Holds the current native ad for the list rows that show one.
 */
public class Native {

    private static final int POSITIONS_COUNT = 10;

    private static Context context;
    private static NativeAd nativeAd;
    private static NativeAd shownAd;

    /**
     * Starts with no ad; the first native row asks for one.
     */
    public static void init(Context argContext) {
        // Keeps the application context, which outlives any activity; because of this, click must
        // add FLAG_ACTIVITY_NEW_TASK.
        context = argContext.getApplicationContext();
        nativeAd = null;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void refresh() {
        // Replaces the current ad with whatever NativeAd.load returns; rows drawn afterwards see
        // the new one.
        nativeAd = NativeAd.load(context, BannerUtils.getAdParams(context));
    }

    /**
     * The current ad's title, description, image and click URL; {} before one has loaded.
     */
    public static JSONObject get() {
        JSONObject json = new JSONObject();
        if (nativeAd != null) {
            try {
                json.put("title", nativeAd.title)
                        .put("description", nativeAd.description)
                        .put("image", nativeAd.image)
                        .put("click_url", nativeAd.clickUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public static NativeAd current() {
        return nativeAd;
    }

    /**
     * Reports the impression of an ad once, however often its rows are drawn.
     */
    public static void itVisible(NativeAd ad) {
        // Ads are compared by identity: a refreshed ad is a new object and is reported again,
        // while redraws of the same ad are not.
        if (ad != null && ad != shownAd) {
            shownAd = ad;
            ModernTracker.getInstance(context).sendEvent("native_impression", MainActivity.getAnalyticsParams());
        }
    }

    public static void click() {
        if (nativeAd != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.clickUrl));
            // Needed because the stored context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ModernTracker.getInstance(context).sendEvent("native_click", MainActivity.getAnalyticsParams());
        }
    }

    /**
     * The rows where a native ad may show: step * 2, step * 3, ... POSITIONS_COUNT of them.
     */
    public static List<Integer> positionsToShow(int step) {
        List<Integer> positions = new ArrayList<>();
        // i runs from 2 to 11, so step 5 gives 10, 15, ..., 55; row step itself is never included.
        for (int i = 2; i < POSITIONS_COUNT + 2; i++) {
            positions.add(i * step);
        }
        return positions;
    }
}
