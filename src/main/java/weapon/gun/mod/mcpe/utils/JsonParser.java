/*
 * Turns a cross-promotion catalog JSON object into CrossPromoOfferModel entries. It reads the
 * applications array and takes name, icon and url from each element. Any app whose url contains
 * this app's own package name is left out. The result is never null, and a null object gives an
 * empty list.
 */
package weapon.gun.mod.mcpe.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weapon.gun.mod.mcpe.model.CrossPromoOfferModel;

/**
 * JsonParser - парсит json и создает из него объекты
 */
public class JsonParser {

    private static final String NAME = "name";
    private static final String URL = "url";
    private static final String ICON = "icon";
    private static final String APPLICATIONS = "applications";

    public JsonParser() {

    }

    public static List<CrossPromoOfferModel> parseLinkModel(JSONObject jsonObject, Context context) {
        List<CrossPromoOfferModel> crossPromoModelsList = new ArrayList<>();
        if (jsonObject != null) {
            try {
                JSONArray crossPromoModelArray = jsonObject.getJSONArray(APPLICATIONS);
                for (int i = 0; i < crossPromoModelArray.length(); i++) {
                    JSONObject crossPromoModelObject = crossPromoModelArray.getJSONObject(i);
                    String applicationName = crossPromoModelObject.getString(NAME);
                    String imagePath = crossPromoModelObject.getString(ICON);
                    String appUrl = crossPromoModelObject.getString(URL);

                    // A substring test, so any url that mentions this package anywhere, such as a
                    // store link naming it in the query, is dropped.
                    if (!appUrl.contains(context.getPackageName())) {
                        CrossPromoOfferModel crossPromoModel = new CrossPromoOfferModel(applicationName, imagePath, appUrl);
                        crossPromoModelsList.add(crossPromoModel);
                    }
                }

            } catch (JSONException e) {
                // A missing key or non-object element throws out of the loop, so parsing stops
                // there. For example, if element 3 of 5 lacks url, only elements 0 to 2 are
                // returned.
                e.printStackTrace();
            }
        }
        return crossPromoModelsList;
    }

}
