/*
 * Tests the preview screen that opens after a skin is bought. The tests cover its intent data, the
 * video ad on every second download tap in the list, the file written under the Minecraft folder
 * with a toast naming that folder, the offline toast, and an error reply that writes nothing. The
 * download helper points the preview at a served address, taps download and waits for the toast
 * that ends the download.
 */
package weapon.gun.mod.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import weapon.gun.mod.mcpe.activities.MainActivity;
import weapon.gun.mod.mcpe.activities.SkinPreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class SkinPreviewActivityTest {

    private MainActivity main;
    private Intent preview;

    /**
     * Buys the first skin, then opens its preview.
     */
    @Before
    public void openTheBoughtSkin() throws Exception {
        main = TestApp.startMain();
        // The first tap spends the coins and unlocks the skin; the second tap, on the now bought
        // row, starts the preview.
        TestApp.row(main, 1).findViewById(R.id.download_button).performClick();
        TestApp.row(main, 1).findViewById(R.id.download_button).performClick();
        preview = shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void previewDownloadsTheSkinAndEverySecondOneShowsAVideoAd() throws Exception {
        assertEquals(SkinPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://apps.example/skins/gun1_icon.png", preview.getStringExtra("imageUrl"));
        // The tap that opened the preview showed no video; the next download tap on the row logs
        // one VideoAd.
        assertEquals(0, ShadowLog.getLogsForTag("VideoAd").size());
        TestApp.row(main, 1).findViewById(R.id.download_button).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("VideoAd").size());

        // The served body is written unchanged into the file named by the imageName extra.
        File file = download(TestApp.serve(200, "SKIN".getBytes("UTF-8")));
        assertEquals("SKIN", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("Saved to " + file.getParent(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheInternetError() {
        // With no active network the connection check fails, so the tap shows the toast instead of
        // downloading.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SkinPreviewActivity.class, preview).setup().get()
                .findViewById(R.id.download).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorReplyWritesNoFileAndShowsTheError() throws Exception {
        // A 404 reply leaves no file behind, and its status line is shown as the toast.
        assertFalse(download(TestApp.serve(404, "missing".getBytes("UTF-8"))).exists());
        assertEquals("Server returned HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
    }

    private File download(String linkUrl) throws Exception {
        // Replaces the download address in the reused preview intent before a new screen is built
        // from it.
        preview.putExtra("linkUrl", linkUrl);
        Robolectric.buildActivity(SkinPreviewActivity.class, preview).setup().get()
                .findViewById(R.id.download).performClick();
        // The download runs off the main thread; waiting for any toast waits for it to finish,
        // whether it succeeds or fails.
        TestApp.waitFor(ShadowToast::getLatestToast);
        // The expected location: the Minecraft folder in external storage, under the name from the
        // imageName extra.
        return new File(new File(Environment.getExternalStorageDirectory(), "Minecraft"), preview.getStringExtra("imageName"));
    }
}
