/*
 * Registers the receiver in onCreate and removes it in onDestroy, so it stays registered exactly
 * as long as the service lives. Nothing binds to the service; it only runs when started.
 */
package weapon.gun.mod.mcpe.receivers;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps AppInstallingReceiver registered for added and changed packages while it runs.
 */
public class AutoStartService extends Service {

    private final AppInstallingReceiver appInstallingReceiver = new AppInstallingReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(appInstallingReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(appInstallingReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
