/*
 * Wraps one private preferences file named settings behind static getters and setters.
 * initSharedPreferences must run first, because every accessor uses the field it sets. Writes use
 * apply, so they show in memory at once and reach disk in the background.
 */
package weapon.gun.mod.mcpe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved state: the coin balance, what was bought and the height of the 300x250 ad row.
 */
public class SharedPreferencesFile {

    /**
     * Coins of a new install; the app has no other way to earn them.
     */
    public static final int START_COINS = 100;

    private static final String COINS_COUNT = "coins_count";
    private static final String CREATED_LINKS = "created_links";
    private static final String ADS_HEIGHT = "ads_height";

    private static SharedPreferences preferences;

    public static void initSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static int getCoinsCount() {
        return preferences.getInt(COINS_COUNT, START_COINS);
    }

    public static void setCoinsCount(int coinsCount) {
        preferences.edit().putInt(COINS_COUNT, coinsCount).apply();
    }

    public static String getSaveCreatedLinkJson() {
        // Returns the JSON text that CreateLinkUtils reloads; saved text that does not parse
        // leaves the bought list empty.
        return preferences.getString(CREATED_LINKS, "");
    }

    public static void setSaveCreatedLinkJson(String json) {
        preferences.edit().putString(CREATED_LINKS, json).apply();
    }

    public static int getAdsHeight() {
        // Stays 0 until the first 300x250 row records its height in pixels.
        return preferences.getInt(ADS_HEIGHT, 0);
    }

    public static void setAdsHeight(int height) {
        preferences.edit().putInt(ADS_HEIGHT, height).apply();
    }
}
