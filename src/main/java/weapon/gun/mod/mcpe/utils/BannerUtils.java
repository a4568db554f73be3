/*
 * Builds ad request parameters for four ad formats. Every method takes the app key, affiliate id,
 * publisher id and market from string resources. They differ only in the placement key and, for
 * the two banner methods, scale-to-fit plus a size. Each call reads the resources again and builds
 * a new AdParameters.
 */
package weapon.gun.mod.mcpe.utils;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.AdSize;

import weapon.gun.mod.mcpe.R;

public class BannerUtils {

    /**
     * Smart-banner size under placement key r_game, scaled to fit.
     */
    public static AdParameters getAdParams(Context context) {
        // The publisher id comes from the user_id string resource, not a separate publisher
        // resource.
        AdParametersBuilder params = new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("r_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER);

        return params.build();
    }

    /**
     * Fixed 300x250 rectangle under placement key rr_game, otherwise the same as getAdParams.
     */
    public static AdParameters getAdParams300(Context context) {
        AdParametersBuilder params300 = new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("rr_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setScaleToFit(true)
                .setSize(AdSize.RECTANGLE_300x250);

        return params300.build();
    }


    /**
     * Placement key ir_game, with no size and no scale-to-fit set.
     */
    public static AdParameters getFSParams(Context context) {
        AdParametersBuilder params = new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("ir_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market));

        return params.build();
    }

    /**
     * Placement key vr_game; like getFSParams, it sets no size and no scaling.
     */
    public static AdParameters getVideoParams(Context context) {
        AdParametersBuilder params = new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("vr_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market));

        return params.build();
    }


}
