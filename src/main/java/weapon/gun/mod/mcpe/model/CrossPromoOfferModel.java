/*
 * Serializable holder for one cross-promotion entry: a name, an image path and a URL, each
 * readable and replaceable through a getter and setter pair. JsonParser fills it from the name,
 * icon and url keys of each catalog element. Being Serializable lets it travel as a Bundle or
 * Intent extra.
 */
package weapon.gun.mod.mcpe.model;

import java.io.Serializable;

public class CrossPromoOfferModel implements Serializable{

    private String mApplicationName;
    private String mApplicationImagePath;
    private String mApplicationUrl;

    public CrossPromoOfferModel(String applicationName, String applicationImagePath, String applicationUrl) {
        mApplicationName = applicationName;
        mApplicationImagePath = applicationImagePath;
        mApplicationUrl = applicationUrl;
    }

    public String getApplicationUrl() {
        return mApplicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        mApplicationUrl = applicationUrl;
    }

    public String getApplicationImagePath() {
        return mApplicationImagePath;
    }

    public void setApplicationImagePath(String applicationImagePath) {
        mApplicationImagePath = applicationImagePath;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public void setApplicationName(String applicationName) {
        mApplicationName = applicationName;
    }
}
