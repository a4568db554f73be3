package weapon.gun.mod.mcpe.activities;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's activities; a FragmentActivity, so that MainActivity can host support
 * fragments.
 */
public class BaseActivity extends FragmentActivity {
}
