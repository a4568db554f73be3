/*
 * An immutable value: all five fields are set once in the constructor and only read afterwards. It
 * is Serializable so that whole page lists can travel in an intent extra, which is how
 * MainActivity reads them from PAGES_LIST.
 */
package weapon.gun.mod.mcpe.model;

import java.io.Serializable;

/**
 * One skin of a page: the unique name it is bought and saved under, its price in coins, its text,
 * and the URLs of its icon and of the file to download.
 */
public class SkinModel implements Serializable {

    private String imgName;
    /**
     * The number of coins taken when this skin is unlocked.
     */
    private int price;
    private String itemText;
    private String iconPath;
    private String linkUrl;

    public SkinModel(String imgName, int price, String itemText, String iconPath, String linkUrl) {
        this.imgName = imgName;
        this.price = price;
        this.itemText = itemText;
        this.iconPath = iconPath;
        this.linkUrl = linkUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public int getPrice() {
        return price;
    }

    public String getItemText() {
        return itemText;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
