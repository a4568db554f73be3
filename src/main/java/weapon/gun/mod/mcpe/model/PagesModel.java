/*
 * Serializable pairing of a page name with its list of SkinModel entries. The no-argument
 * constructor leaves both fields null until the setters run. The list is stored as the same object
 * passed in, so later changes to it show through getSkinModelList.
 */
package weapon.gun.mod.mcpe.model;

import java.io.Serializable;
import java.util.List;

public class PagesModel implements Serializable{

    private String pageName;
    private List<SkinModel> skinModelList;

    public PagesModel() {

    }

    public PagesModel(String name, List<SkinModel> skinModelsList) {

        pageName = name;
        skinModelList = skinModelsList;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<SkinModel> getSkinModelList() {
        return skinModelList;
    }

    public void setSkinModelList(List<SkinModel> skinModelList) {
        this.skinModelList = skinModelList;
    }
}
