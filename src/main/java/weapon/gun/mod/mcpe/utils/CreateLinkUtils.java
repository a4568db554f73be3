/*
 * Keeps an in-memory list of strings that mirrors a JSON array string in SharedPreferencesFile.
 * initMapCreatedLink reloads the list from storage, addArrayCreatedLink appends to it, and
 * saveCreatedLink writes the whole list back. Additions last only in memory until saveCreatedLink
 * runs.
 */
package weapon.gun.mod.mcpe.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CreateLinkUtils {

    /**
     * Null until initMapCreatedLink or addArrayCreatedLink runs; clearArrayCreatedLink needs one
     * of them first.
     */
    private static List<String> arrayCreatedLink;

    public static void initMapCreatedLink() {
        if (arrayCreatedLink == null) {
            arrayCreatedLink = new ArrayList<>();
        }
        arrayCreatedLink.clear();
        String jsonArray = SharedPreferencesFile.getSaveCreatedLinkJson();
        if (!TextUtils.isEmpty(jsonArray)) {
            try {
                JSONArray jArray = new JSONArray(jsonArray);
                for (int i = 0, size = jArray.length(); i < size; i++) {
                    String outItem;
                    try {
                        outItem = jArray.getString(i);
                    } catch (JSONException e) {
                        // An element that cannot be read as a string becomes an empty entry, so
                        // indices still match the stored array.
                        outItem = "";
                    }
                    arrayCreatedLink.add(outItem);
                }
            } catch(JSONException e) {
                // If the stored text is not a JSON array, the list stays empty.
                e.printStackTrace();
            }
        }
    }

    public static void clearArrayCreatedLink () {
        arrayCreatedLink.clear();
    }

    /**
     * Returns the live list, so changes made through it affect what saveCreatedLink writes.
     */
    public static List getArrayCreatedLink () {
        return arrayCreatedLink;
    }

    public static void addArrayCreatedLink (String name) {
        if (arrayCreatedLink == null) {
            arrayCreatedLink = new ArrayList<>();
        }
        arrayCreatedLink.add(name);
    }

    public static void saveCreatedLink(){
        JSONArray json = new JSONArray(arrayCreatedLink);
        SharedPreferencesFile.setSaveCreatedLinkJson(json.toString());
    }
}
