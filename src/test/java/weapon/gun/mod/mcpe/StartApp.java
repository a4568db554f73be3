/*
 * Drives the app from its launcher entry without any touch and waits for the splash to start the
 * next activity by itself. It then builds that activity and runs the main looper so that posted
 * work has happened. Finally it prints the title, coin count, pager tabs and the text of each
 * attached list row, and draws the whole window into a PNG.
 */
package weapon.gun.mod.mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the host would (not one of the tests that mvn test runs): the launcher intent
 * opens the splash, the splash hands over, and what the main screen shows is printed and written
 * to target/start.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is looked up by name from the launch intent, so whatever the manifest
        // marks as launcher is built. setup() takes it through create, start and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next;
        // No touch is sent here, unlike TestApp.handOver, so this polls every 100 ms until the
        // splash starts an activity on its own. getNextStartedActivity takes the intent off the
        // shadow's queue.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(100);
        }
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Running the queued main-looper tasks lets posted work run before any view is read, such
        // as BannerView's loadAd runnable.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + ((TextView) main.findViewById(R.id.app_name)).getText());
        System.out.println("Coins: " + ((TextView) main.findViewById(R.id.coins_count)).getText());
        ViewPager pager = main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Tab: " + pager.getAdapter().getPageTitle(i));
        }
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // getChildCount counts only the row views the RecyclerView has laid out, not all adapter
        // items, so rows off screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder("Row " + i + ":");
            texts(list.getChildAt(i), row);
            System.out.println(row);
        }

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size from the layout done during setup. With NATIVE
        // graphics mode, draw paints real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which is the project root
        // under mvn, where target already exists.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }

    /**
     * Walks the view tree depth first and appends each visible TextView's text in brackets, so
     * subclasses such as Button count too. A view that is not VISIBLE cuts off its whole subtree.
     * For example, a row holding a visible "AK" label and a gone price label prints "Row 0: [AK]".
     */
    private static void texts(View view, StringBuilder row) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            row.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
