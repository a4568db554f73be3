/*
 * A stateless helper: each call builds and shows a new alert, so repeated calls raise repeated
 * dialogs.
 */
package weapon.gun.mod.mcpe.utils;

import android.app.AlertDialog;
import android.content.Context;

import weapon.gun.mod.mcpe.R;

public class NoCoinsDialog {

    /**
     * Tells the user that the coins are not enough; OK closes it.
     */
    public static void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.no_coins)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
