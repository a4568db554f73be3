/*
 * Handles package add and change broadcasts to count installs that came through cross-promotion.
 * It takes the package name from the intent data, loads its ApplicationInfo and ignores system
 * apps. When the name is in CrossreferActivity.packageNames, it sends a crosspromo_install event
 * with MainActivity's analytics parameters.
 */
package weapon.gun.mod.mcpe.receivers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.inappertising.ads.tracking.ModernTracker;

import java.util.List;

import weapon.gun.mod.mcpe.activities.CrossreferActivity;
import weapon.gun.mod.mcpe.activities.MainActivity;

public class AppInstallingReceiver extends BroadcastReceiver {

    private static NotificationManager mNotificationManager;
    /**
     * Static, so the last handled package name is shared by every receiver instance.
     */
    private static String packageName;

    private List<Integer> perms;
    private String shareResultText;

    public static final String NEW_APP_INSTALLED = "android.intent.action.NEW_APP_INSTALLED";

    public static final String APP_PERMISSIONS_NOTIFICATION = "android.intent.APP_PERMISSIONS_NOTIFICATION";

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onReceive(Context context, Intent intent) {

        // Only these two actions are handled; any other broadcast returns without work.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_CHANGED)) {
            try {
                // The data string looks like package:com.example.app; splitting on the colon and
                // taking index 1 yields com.example.app.
                packageName = intent.getDataString().split(":", -1)[1];
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                if (!isSystemPackage(appInfo)) {

                    if(CrossreferActivity.packageNames.contains(packageName)) {
                        ModernTracker.getInstance(context).sendEvent("crosspromo_install", MainActivity.getAnalyticsParams());
                    }

                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found at lookup time only logs a stack trace, and no
                // event is sent.
                e.printStackTrace();
            }


        }

    }

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags.
     */
    public static boolean isSystemPackage(ApplicationInfo applicationInfo) {
        return ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }
}
