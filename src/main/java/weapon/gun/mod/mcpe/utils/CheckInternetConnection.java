/*
 * Reports whether the device has a usable network at the moment of the call.
 */
package weapon.gun.mod.mcpe.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConnection {

    /**
     * Returns true only when an active network exists, is connected and reports itself available.
     * A null active network gives false.
     */
    public static boolean internetEnabled(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }

        if (!activeNetworkInfo.isConnected()) {
            return false;
        }

        if (activeNetworkInfo.isAvailable()) {
            return true;
        }

        return false;
    }


}
