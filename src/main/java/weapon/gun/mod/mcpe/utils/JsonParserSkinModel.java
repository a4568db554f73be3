/*
 * Picks a key suffix from the language, then builds one SkinModel for each entry of the page's
 * items array. Each model gets its price, icon and link, plus its text read under the suffixed
 * key.
 */
package weapon.gun.mod.mcpe.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weapon.gun.mod.mcpe.model.PagesModel;
import weapon.gun.mod.mcpe.model.SkinModel;

/**
 * Reads one page of assets/json.json: its name and its items for the language (ru, es, pt; any
 * other language takes the En keys).
 */
public class JsonParserSkinModel {

    /**
     * Item j is number firstNumber + j and is named after that number and its link's extension,
     * e.g. "17.png", so names stay unique across pages.
     */
    public static PagesModel parseJSON(JSONObject page, int firstNumber, String language) throws JSONException {
        String suffix;
        // The language is compared exactly as given; for example, "de" falls to the default and
        // reads nameEn and textEn.
        switch (language) {
            case "ru":
                suffix = "Ru";
                break;
            case "es":
                suffix = "Es";
                break;
            case "pt":
                suffix = "Pt";
                break;
            default:
                suffix = "En";
                break;
        }
        List<SkinModel> skins = new ArrayList<>();
        JSONArray items = page.getJSONArray("items");
        for (int j = 0; j < items.length(); j++) {
            JSONObject item = items.getJSONObject(j);
            String link = item.getString("link");
            // The extension is everything from the link's last dot onward: with firstNumber 30 and
            // j 1, a link ending in b.mcpack gives "31.mcpack". Because getString and getInt throw
            // on a missing key, one bad item fails the whole page.
            skins.add(new SkinModel((firstNumber + j) + link.substring(link.lastIndexOf('.')),
                    item.getInt("price"), item.getString("text" + suffix), item.getString("icon"), link));
        }
        return new PagesModel(page.getString("name" + suffix), skins);
    }
}
