/*
 * Robolectric tests of the install tracking chain. A boot broadcast starts AutoStartService, and
 * the service keeps exactly one AppInstallingReceiver registered while it is alive. That receiver
 * reports crosspromo_install only for packages that are listed in CrossreferActivity.packageNames
 * and are not system apps. The helpers count registered receivers, install fake packages into the
 * shadow package manager and send package-added broadcasts, idling the main looper so receivers
 * run before the assertions.
 */
package weapon.gun.mod.mcpe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import weapon.gun.mod.mcpe.activities.CrossreferActivity;
import weapon.gun.mod.mcpe.receivers.AppInstallingReceiver;
import weapon.gun.mod.mcpe.receivers.AutoStartService;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsTheServiceThatKeepsTheTrackingRegistered() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the boot broadcast before the started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoStartService.class.getName(), started.getComponent().getClassName());

        // Creating the service from the started intent runs onCreate, which registers the
        // receiver; destroy must unregister it again.
        ServiceController<AutoStartService> service = Robolectric.buildService(AutoStartService.class, started).create();
        assertEquals(1, trackingReceivers());
        service.destroy();
        assertEquals(0, trackingReceivers());
    }

    @Test
    public void onlyListedUserAppsAreReported() {
        // The list is static, so it is reset here to drop entries left by other tests.
        CrossreferActivity.packageNames.clear();
        CrossreferActivity.packageNames.add("com.listed.app");
        CrossreferActivity.packageNames.add("com.system.app");
        install("com.listed.app", 0);
        // FLAG_SYSTEM marks this package as a system app, which must not be reported even though
        // it is listed.
        install("com.system.app", ApplicationInfo.FLAG_SYSTEM);
        install("com.unlisted.app", 0);
        // Creating the service is what registers the receiver; broadcasts sent before this point
        // would reach no tracker.
        Robolectric.buildService(AutoStartService.class).create();

        added("com.system.app");
        added("com.unlisted.app");
        // Neither the listed system app nor the unlisted user app produced an event.
        assertEquals(0, TestApp.events("crosspromo_install"));
        added("com.listed.app");
        assertEquals(1, TestApp.events("crosspromo_install"));
    }

    private int trackingReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            count += receiver instanceof AppInstallingReceiver ? 1 : 0;
        }
        return count;
    }

    private void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void added(String packageName) {
        // The package name travels in the package: data URI, the scheme AutoStartService filters
        // on.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
