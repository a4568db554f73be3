/*
 * Drives the main screen through TestApp, which starts MainActivity with its intent data and
 * counts tracker events. The tests cover the header and tabs, the 30-second list redraw, and
 * buying a skin and keeping it across restarts. They also cover the no-coins dialog, the 50-coin
 * get-all row, the ad rows, and the cross-promo catalog reaching both the lists and the install
 * tracking. Time moves only when a test idles the main looper, so timers fire at exactly the idled
 * moments.
 */
package weapon.gun.mod.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import weapon.gun.mod.mcpe.activities.CrossreferActivity;
import weapon.gun.mod.mcpe.activities.LandingActivity;
import weapon.gun.mod.mcpe.activities.MainActivity;
import weapon.gun.mod.mcpe.utils.SharedPreferencesFile;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Each test starts from a fresh screen whose balance shows the 100 starting coins.
        main = TestApp.startMain();
    }

    @Test
    public void showsNameBalanceAndTabsAndRedrawsTheListEvery30Seconds() {
        assertEquals("Gun Skins", TestApp.text(main.findViewById(R.id.app_name)));
        assertEquals("100", TestApp.text(main.findViewById(R.id.coins_count)));
        assertEquals("Knives", ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getPageTitle(1));
        // Counts the first page's skins together with the fixed rows the adapter places around
        // them.
        assertEquals(12, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(1, redrawsIn30Seconds(main));
    }

    @Test
    public void aRecreatedScreenStillRedrawsOnceEvery30Seconds() throws Exception {
        // Builds a second screen from the same hand-over intent and recreates it; the new screen's
        // list must still get exactly one redraw in 30 seconds.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestApp.handOver()).setup();
        controller.recreate();
        assertEquals(1, redrawsIn30Seconds(controller.get()));
    }

    private static int redrawsIn30Seconds(MainActivity main) {
        RecyclerView.Adapter adapter = ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        // A one-element array lets the anonymous observer raise a count that the method can read
        // afterwards.
        final int[] redraws = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        // Idling 29 seconds shows that nothing fires early; the next second must bring the
        // redraw's notifyDataSetChanged, which reaches onChanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, redraws[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return redraws[0];
    }

    @Test
    public void buyingASkinUnlocksItAcrossRestarts() throws Exception {
        View row = TestApp.row(main, 1);
        // Row 1 is the first skin, priced at 10 and still locked.
        assertEquals("Unlock 10", TestApp.text(row.findViewById(R.id.text_button)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_lock).getVisibility());
        // Starting from 100 coins, the unlock spends 10, leaving 90, and sends one
        // SPENDING_COINS_LIST event.
        row.findViewById(R.id.download_button).performClick();
        assertEquals("90", TestApp.text(main.findViewById(R.id.coins_count)));
        assertEquals(1, TestApp.events("SPENDING_COINS_LIST"));

        // Starting again rereads the saved balance and bought list, so the same row shows Download
        // with no lock. Row 3, the second skin priced at 20, stays locked.
        MainActivity restarted = TestApp.startMain();
        row = TestApp.row(restarted, 1);
        assertEquals("Download", TestApp.text(row.findViewById(R.id.text_button)));
        assertEquals(View.GONE, row.findViewById(R.id.layout_lock).getVisibility());
        assertEquals("90", TestApp.text(restarted.findViewById(R.id.coins_count)));
        assertEquals("Unlock 20", TestApp.text(TestApp.row(restarted, 3).findViewById(R.id.text_button)));
    }

    @Test
    public void tooFewCoinsShowTheDialogAndSpendNothing() {
        // 5 is below both the 10-coin unlock and the 50-coin get-all row.
        SharedPreferencesFile.setCoinsCount(5);
        TestApp.row(main, 1).findViewById(R.id.download_button).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // Reset so that the next assertion sees only a dialog raised by the row 0 click.
        ShadowAlertDialog.reset();
        TestApp.row(main, 0).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // Neither attempt changed the balance, unlocked the skin or started an activity.
        assertEquals(5, SharedPreferencesFile.getCoinsCount());
        assertEquals("Unlock 10", TestApp.text(TestApp.row(main, 1).findViewById(R.id.text_button)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void getAllSkinsTakes50AndOpensTheLanding() {
        // Row 0 is the get-all row; with 100 coins it takes 50 and starts LandingActivity.
        TestApp.row(main, 0).performClick();
        assertEquals("50", TestApp.text(main.findViewById(R.id.coins_count)));
        assertEquals(1, TestApp.events("SPENDING_COINS_PROMO"));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), intent.getComponent().getClassName());
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
        // LandingActivity sets its WebView as the content view, so the WebView is the only child
        // of android.R.id.content.
        WebView page = (WebView) ((ViewGroup) landing.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://apps.example/landing.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void adRowsShowTheRectangleAndANativeAd() {
        // Row 5 holds the 300x250 rectangle; the height it records is 250 dp converted to pixels,
        // and the row itself is 5 pixels taller than that.
        View rectangle = TestApp.row(main, 5);
        int rowHeight = Math.round(250 * main.getResources().getDisplayMetrics().density);
        assertEquals(rowHeight, SharedPreferencesFile.getAdsHeight());
        assertEquals(rowHeight + 5, rectangle.getLayoutParams().height);

        // Row 10 is a native slot that shows the loaded ad and reports one impression; row 11 is a
        // skin row, whose native view stays hidden.
        View nativeRow = TestApp.row(main, 10);
        assertEquals(View.VISIBLE, nativeRow.findViewById(R.id.native_outer_view).getVisibility());
        assertEquals("Ad", TestApp.text(nativeRow.findViewById(R.id.native_title)));
        assertEquals(1, TestApp.events("native_impression"));
        assertEquals(View.GONE, TestApp.row(main, 11).findViewById(R.id.native_outer_view).getVisibility());

        // The call-to-action opens the ad's click URL with ACTION_VIEW and sends native_click.
        nativeRow.findViewById(R.id.native_cta).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(1, TestApp.events("native_click"));
        // After a 30-second redraw the rectangle row keeps the same height, so redraws do not grow
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(rowHeight + 5, TestApp.row(main, 5).getLayoutParams().height);
    }

    @Test
    public void crossPromoOffersReachTheListsAndTheInstallTracking() throws Exception {
        // Cleared so that only this catalog's packages end up in the static list.
        CrossreferActivity.packageNames.clear();
        String catalog = "{\"applications\": ["
                + "{\"name\": \"Own\", \"icon\": \"i\", \"url\": \"market://details?id=weapon.gun.mod.mcpe\"},"
                + "{\"name\": \"Other\", \"icon\": \"i\", \"url\": \"market://details?id=com.other.app\"}]}";
        // The load runs on its own thread, so the test waits until the main thread has posted the
        // offers and filled packageNames.
        main.loadCrossPromo(TestApp.serve(200, catalog.getBytes("UTF-8")));
        TestApp.waitFor(() -> CrossreferActivity.packageNames.isEmpty() ? null : true);
        // Only the other app's package is listed; the offer for this app's own package is not
        // kept.
        assertEquals("[com.other.app]", CrossreferActivity.packageNames.toString());

        ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
        // Notifying the adapter just above makes row 2, the cross-promo row, rebind with the new
        // offer; clicking it opens that offer's URL.
        assertEquals(View.VISIBLE, TestApp.row(main, 2).findViewById(R.id.native_outer_view).getVisibility());
        TestApp.row(main, 2).findViewById(R.id.native_outer_view).performClick();
        assertEquals("market://details?id=com.other.app", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
