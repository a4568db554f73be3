/*
 * Shows a full-screen splash layout while reading the bundled json.json asset into a localized app
 * name and a list of PagesModel pages, then hands both to MainActivity. onCreate does the parsing
 * on the main thread and then starts a background thread that waits up to _splashTime
 * milliseconds. A touch shortens the wait through the shared volatile _isActive flag. When the
 * wait ends, the thread starts MainActivity unless the splash is already finishing, and then
 * finishes the splash.
 */
package weapon.gun.mod.mcpe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weapon.gun.mod.mcpe.R;
import weapon.gun.mod.mcpe.model.PagesModel;
import weapon.gun.mod.mcpe.utils.Constants;
import weapon.gun.mod.mcpe.utils.JsonParserSkinModel;
import weapon.gun.mod.mcpe.utils.SharedPreferencesFile;

public class SplashActivity extends BaseActivity {

    // Set the duration of the splash screen
    protected volatile boolean _isActive = true;
    /**
     * Wait length in milliseconds, counted in 100 ms steps, so 3000 allows at most 30 sleeps.
     * _isActive above is written by onTouchEvent on the UI thread and read by the splash thread,
     * hence volatile.
     */
    protected int _splashTime = 3000;

    final String TAG = "SplashActivity";
    /**
     * Filled completely in onCreate before the splash thread starts, so the thread only ever reads
     * a finished list.
     */
    private List<PagesModel> modelsLists = new ArrayList<>();
    private String appName;

    @Override
    public void onCreate(Bundle icicle) {
        SharedPreferencesFile.initSharedPreferences(this);
        // Both window changes come before setContentView, because a window feature must be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(icicle);
        setContentView(R.layout.splash);

        String locale = Locale.getDefault().getLanguage();

        String appNameKey;

        // Only the language code counts: "ru", "es" and "pt" pick their own key, and every other
        // language falls back to "nameEn".
        switch (locale) {
            case "ru":
                appNameKey = "nameRu";
                break;
            case "es":
                appNameKey = "nameEs";
                break;
            case "pt":
                appNameKey = "namePt";
                break;
            default:
                appNameKey = "nameEn";
                break;
        }

        // A JSONException stops the loop at the bad entry. Pages read before it stay in the list,
        // appName may remain null, and MainActivity is still opened with whatever was read.
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset("json.json"));
            appName = obj.getString(appNameKey);
            JSONArray array = obj.getJSONArray("pages");
            for (int i = 0; i < array.length(); i++) {
                // Each page gets an offset of 15 times its index, so the first three pages get 0,
                // 15 and 30.
                modelsLists.add(JsonParserSkinModel.parseJSON(array.getJSONObject(i), i * 15, locale));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Thread for displaying the SplashActivity
        Thread splashThread = new Thread() {
            public void run() {
                try {
                    int waited = 0;
                    // Ends on the time limit or as soon as a touch clears _isActive. waited only
                    // grows while active, so 3000 ms means 30 passes of 100 ms.
                    while (_isActive && (_splashTime > waited)) {
                        sleep(100);
                        if (_isActive) {
                            waited += 100;
                        }
                    }
                } catch (InterruptedException e) {
                    Log.d(TAG, e.getMessage());
                } finally {
                    // Being in finally, the hand-off also runs when the sleep is interrupted.
                    Intent mainActivity = new Intent(SplashActivity.this, MainActivity.class);
                    // Copying into an ArrayList lets putExtra take the list as a Serializable,
                    // which the List interface is not.
                    mainActivity.putExtra(Constants.PAGES_LIST, new ArrayList<>(modelsLists));
                    mainActivity.putExtra(Constants.APP_NAME, appName);
                    // Leaving the splash during the wait finishes it; then the main screen is not
                    // opened.
                    if (!isFinishing()) {
                        startActivity(mainActivity);
                    }
                    SplashActivity.this.finish();
                }
            }
        };
        splashThread.start();

    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Only ACTION_DOWN ends the wait; returning true consumes every touch on the splash.
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            _isActive = false;
        }

        return true;
    }

    /**
     * Reads the whole asset with a single read whose size comes from available(), then decodes it
     * as UTF-8. Returns null when opening or reading fails.
     */
    public String loadJSONFromAsset(String jsonName) {
        String json = null;
        try {
            InputStream is = getAssets().open(jsonName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
