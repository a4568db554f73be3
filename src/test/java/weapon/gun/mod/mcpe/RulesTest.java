/*
 * Checks the rules behind the lists and parsers. These are where MainActivityFragmentAdapter
 * places skins among its fixed rows, how CreateLinkUtils reloads the saved bought list, how
 * JsonParserSkinModel picks a language and numbers items, and how JsonParser stops at a broken
 * catalog entry. The adapter checks build lists of 10-coin skins named 1.png, 2.png and so on, and
 * read the view type of every row.
 */
package weapon.gun.mod.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weapon.gun.mod.mcpe.activities.MainActivity;
import weapon.gun.mod.mcpe.adapters.MainActivityFragmentAdapter;
import weapon.gun.mod.mcpe.model.CrossPromoOfferModel;
import weapon.gun.mod.mcpe.model.PagesModel;
import weapon.gun.mod.mcpe.model.SkinModel;
import weapon.gun.mod.mcpe.utils.CreateLinkUtils;
import weapon.gun.mod.mcpe.utils.JsonParser;
import weapon.gun.mod.mcpe.utils.JsonParserSkinModel;
import weapon.gun.mod.mcpe.utils.SharedPreferencesFile;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Row types: 8 the get-all button, 0 a skin, 20 the cross-promo, 18 the 300x250, 14 a native ad.
     */
    @Test
    public void adapterPlacesTheSkinsBetweenTheFixedRows() throws Exception {
        MainActivity main = TestApp.startMain();
        // With no skins, only the get-all row and one native row remain.
        assertEquals("8 14", rowTypes(adapter(main, 0)));
        // With three skins: one skin comes before the cross-promo row and two after it, then the
        // rectangle and a closing native row.
        assertEquals("8 0 20 0 0 18 14", rowTypes(adapter(main, 3)));
        RecyclerView.Adapter adapter = adapter(main, 8);
        // With eight skins: four more skins follow the rectangle, then a native row at 10, the
        // eighth skin, and a closing native row.
        assertEquals("8 0 20 0 0 18 0 0 0 0 14 0 14", rowTypes(adapter));

        // Four fixed rows (0, 2, 5 and 10) come before position 11, so it maps to skin index 7,
        // whose text is Skin 8.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(main), 0);
        adapter.bindViewHolder(holder, 11);
        assertEquals("Skin 8", TestApp.text(holder.itemView.findViewById(R.id.item_text)));
    }

    @Test
    public void boughtListReloadsOnlyWhatWasSaved() {
        SharedPreferencesFile.initSharedPreferences(app);
        // Saved text that does not parse must leave the in-memory list empty, dropping even 1.png
        // added just before.
        SharedPreferencesFile.setSaveCreatedLinkJson("not json");
        CreateLinkUtils.addArrayCreatedLink("1.png");
        CreateLinkUtils.initMapCreatedLink();
        assertTrue(CreateLinkUtils.getArrayCreatedLink().isEmpty());

        // Valid JSON is reloaded exactly as saved.
        SharedPreferencesFile.setSaveCreatedLinkJson("[\"2.png\"]");
        CreateLinkUtils.initMapCreatedLink();
        assertEquals("[2.png]", CreateLinkUtils.getArrayCreatedLink().toString());
    }

    @Test
    public void pageParserFallsBackToEnglishAndNumbersItemsFromTheFirstNumber() throws Exception {
        JSONObject page = new JSONObject("{\"nameEn\": \"Guns\", \"nameEs\": \"Armas\", \"items\": ["
                + "{\"icon\": \"i\", \"link\": \"http://h/a.png\", \"price\": 5, \"textEn\": \"One\", \"textEs\": \"Uno\"},"
                + "{\"icon\": \"i\", \"link\": \"http://h/b.mcpack\", \"price\": 7, \"textEn\": \"Two\", \"textEs\": \"Dos\"}]}");
        // "de" has no suffix of its own, so the En keys are read; starting from number 30, the
        // second item becomes 31 with its link's extension.
        PagesModel english = JsonParserSkinModel.parseJSON(page, 30, "de");
        assertEquals("Guns", english.getPageName());
        assertEquals("Two", english.getSkinModelList().get(1).getItemText());
        assertEquals("31.mcpack", english.getSkinModelList().get(1).getImgName());
        assertEquals(7, english.getSkinModelList().get(1).getPrice());

        // "es" reads the Es keys, and numbering from 0 names the first item 0.png.
        PagesModel spanish = JsonParserSkinModel.parseJSON(page, 0, "es");
        assertEquals("Armas", spanish.getPageName());
        assertEquals("Uno", spanish.getSkinModelList().get(0).getItemText());
        assertEquals("0.png", spanish.getSkinModelList().get(0).getImgName());
    }

    @Test
    public void catalogParserKeepsTheOffersReadBeforeAMissingKey() throws Exception {
        JSONObject catalog = new JSONObject("{\"applications\": ["
                + "{\"name\": \"A\", \"icon\": \"i\", \"url\": \"market://details?id=com.a\"},"
                + "{\"name\": \"B\", \"icon\": \"i\"},"
                + "{\"name\": \"C\", \"icon\": \"i\", \"url\": \"market://details?id=com.c\"}]}");
        // B has no url, so only A, read before it, is kept; C after it is not.
        List<CrossPromoOfferModel> offers = JsonParser.parseLinkModel(catalog, app);
        assertEquals(1, offers.size());
        assertEquals("A", offers.get(0).getApplicationName());
        // A null catalog gives an empty list instead of throwing.
        assertTrue(JsonParser.parseLinkModel(null, app).isEmpty());
    }

    private static RecyclerView.Adapter adapter(MainActivity main, int skins) {
        List<SkinModel> list = new ArrayList<>();
        for (int i = 1; i <= skins; i++) {
            list.add(new SkinModel(i + ".png", 10, "Skin " + i, "icon", "link"));
        }
        MainActivityFragmentAdapter adapter = new MainActivityFragmentAdapter(main, true, null);
        adapter.setLists(list);
        return adapter;
    }

    private static String rowTypes(RecyclerView.Adapter adapter) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view types are joined by spaces, e.g. "8 14" for two rows.
            types.append(i == 0 ? "" : " ").append(adapter.getItemViewType(i));
        }
        return types.toString();
    }
}
