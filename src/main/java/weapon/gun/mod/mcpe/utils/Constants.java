/*
 * Shared constants reached by implementing or naming this interface: string keys, prices, the
 * download folder name, label arrays and image display options.
 */
package weapon.gun.mod.mcpe.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public interface Constants {

    String GETTING_COINS = "GETTING_COINS";

    String JSON_CROSS_PROMO_LINK = "http://apps.example/crosspromo_catalog.json";
    String PAGES_LIST = "pages_list";
    String SPENDING_COINS_PAGES = "SPENDING_COINS_PAGES";
    String SPENDING_COINS_LIST = "SPENDING_COINS_LIST";
    String SPENDING_COINS_PROMO = "SPENDING_COINS_PROMO";

    /**
     * Prices by content kind. PRICE_FOR_ALL_CONTENT is 50, below the 80 that skins, mods and maps
     * cost separately (10 + 40 + 30).
     */
    int PRICE_FOR_SKINS = 10;
    int PRICE_FOR_MODS = 40;
    int PRICE_FOR_MAPS = 30;
    int PRICE_FOR_ALL_CONTENT = 50;

    int ITEM_BUTTON_GET_ALL_SKINS = 8;
    int ITEM_NATIVE = 12;

    /**
     * ImageDownloader creates this folder under external storage and saves into it.
     */
    String DOWNLOAD_DIR_WALLPAPER = "Minecraft";

    /**
     * Built once when the interface is initialized. Images are cached in memory and on disk, fade
     * in over 1500 ms only when loaded from network or disk, and decode to RGB_565, which uses two
     * bytes per pixel instead of four.
     */
    DisplayImageOptions optionsCustomProgress = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheInMemory()
            .displayer(new FadeInBitmapDisplayer(1500, true, true, false))
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Four labels, matched in count and order by the array below.
     */
    String[] HOME_BLOCK_LIST = {"Main characters", "Unusual", "Popular", "Best"};

    String[] HOME_BLOCK_LIST_RU = {"Главные герои","Необычные","Популярные","Лучшие"};

    String APP_NAME = "application_name";
}
