/*
 * Sets up the process-wide helpers, shows the name and balance handed over in the launching
 * intent, and pages through the skin pages with one FirstFragment each. Every fragment gets the
 * same offers list, which a background thread later fills from the cross-promo catalog by handing
 * the parsed offers to the main thread. The package id of each offer is copied into
 * CrossreferActivity.packageNames at the same time, so the lists and the install tracking see the
 * same catalog. The app name is kept statically so getAnalyticsParams can label tracker events
 * from anywhere.
 */
package weapon.gun.mod.mcpe.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import weapon.gun.mod.mcpe.R;
import weapon.gun.mod.mcpe.fragments.FirstFragment;
import weapon.gun.mod.mcpe.model.CrossPromoOfferModel;
import weapon.gun.mod.mcpe.model.PagesModel;
import weapon.gun.mod.mcpe.receivers.AutoStartService;
import weapon.gun.mod.mcpe.utils.Constants;
import weapon.gun.mod.mcpe.utils.CreateLinkUtils;
import weapon.gun.mod.mcpe.utils.JsonParser;
import weapon.gun.mod.mcpe.utils.Native;
import weapon.gun.mod.mcpe.utils.SharedPreferencesFile;
import weapon.gun.mod.mcpe.utils.VideoAdsUtils;

/**
 * The app name, the coin balance and one tab of skins per page.
 */
public class MainActivity extends BaseActivity implements Constants {

    final String TAG = "MainActivity";
    public static TextView coinsCount;
    private static String applicationName;

    /**
     * Shared by every list; filled on the main thread once the catalog has loaded.
     */
    private final List<CrossPromoOfferModel> offers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Preferences must be ready before the balance is read below and before CreateLinkUtils
        // reloads the saved bought list from them.
        SharedPreferencesFile.initSharedPreferences(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        CreateLinkUtils.initMapCreatedLink();
        Native.init(this);
        VideoAdsUtils.init(this);
        // Starting the service keeps the install receiver registered while the app runs.
        startService(new Intent(this, AutoStartService.class));

        // Stored statically because getAnalyticsParams is static and is called from Native, which
        // holds no activity.
        applicationName = getIntent().getStringExtra(APP_NAME);
        ((TextView) findViewById(R.id.app_name)).setText(applicationName);
        coinsCount = findViewById(R.id.coins_count);
        // With nothing saved yet this shows START_COINS, 100.
        coinsCount.setText(String.valueOf(SharedPreferencesFile.getCoinsCount()));

        // The launching intent must carry PAGES_LIST, because getCount reads the size of this
        // list.
        final List<PagesModel> pages = (List<PagesModel>) getIntent().getSerializableExtra(PAGES_LIST);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A fresh fragment for each position; all of them share offers, so offers added
                // later reach every tab once its list redraws.
                return new FirstFragment(pages.get(position).getSkinModelList(), offers);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).getPageName();
            }
        });

        // The pager is already set, so the lists first appear with no offers and gain them when
        // the load finishes.
        loadCrossPromo(JSON_CROSS_PROMO_LINK);
    }

    /**
     * Loads the cross-promo catalog off the main thread; when it can't be loaded the lists keep no
     * offers.
     */
    public void loadCrossPromo(final String address) {
        new Thread() {
            public void run() {
                // try-with-resources closes the stream whether reading succeeds or throws.
                try (InputStream input = new URL(address).openStream()) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // Copies the reply in 1024-byte chunks and holds the whole body in memory, so
                    // the JSON parser only ever sees a complete read.
                    byte[] data = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    // The body is decoded as UTF-8; text that is not a JSON object throws
                    // JSONException, which is caught below.
                    final JSONObject json = new JSONObject(output.toString("UTF-8"));
                    // offers and packageNames are plain lists that the UI reads, so they are only
                    // changed on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (CrossPromoOfferModel offer : JsonParser.parseLinkModel(json, MainActivity.this)) {
                                offers.add(offer);
                                // The package name is the id query parameter of the offer's URL;
                                // for example, a URL ending in ?id=com.other.app gives
                                // com.other.app.
                                CrossreferActivity.packageNames.add(Uri.parse(offer.getApplicationUrl()).getQueryParameter("id"));
                            }
                        }
                    });
                } catch (IOException | JSONException e) {
                    // Network and parse failures are only logged and nothing is posted, so offers
                    // stays empty.
                    Log.d(TAG, "cross-promo catalog not loaded: " + e);
                }
            }
        }.start();
    }

    /**
     * Sent with every tracker event.
     */
    public static Map<String, String> getAnalyticsParams() {
        // Builds a one-entry, unmodifiable map on each call; the value stays null until a
        // MainActivity has run onCreate.
        return Collections.singletonMap(APP_NAME, applicationName);
    }
}
