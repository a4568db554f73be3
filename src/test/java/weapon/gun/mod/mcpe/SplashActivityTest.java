/*
 * Checks the splash hand-over under Robolectric. TestApp.handOver touches the splash and waits for
 * the intent it starts. The test then checks that intent's target activity, its app name and the
 * serialized page list it carries.
 */
package weapon.gun.mod.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weapon.gun.mod.mcpe.activities.MainActivity;
import weapon.gun.mod.mcpe.model.PagesModel;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void touchHandsThePagesToMainActivity() throws Exception {
        long start = System.currentTimeMillis();
        Intent intent = TestApp.handOver();
        // Wall-clock time is measured around the whole hand-over, including TestApp.waitFor's 10
        // ms polling rounds. The intent must therefore arrive within 2.5 seconds, well inside
        // waitFor's own five-second limit.
        assertTrue(System.currentTimeMillis() - start < 2500);

        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Gun Skins", intent.getStringExtra("application_name"));
        // The page list travels as one Serializable extra, so it comes back as a raw List and
        // needs this unchecked cast.
        List<PagesModel> pages = (List<PagesModel>) intent.getSerializableExtra("pages_list");
        assertEquals("Knives", pages.get(1).getPageName());
        assertEquals(3, pages.get(1).getSkinModelList().size());
        assertEquals("15.png", pages.get(1).getSkinModelList().get(0).getImgName());
    }
}
