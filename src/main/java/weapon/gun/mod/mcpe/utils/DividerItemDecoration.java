/*
 * Adds nothing to the support class; it only makes the support divider available under this
 * package's name.
 */
package weapon.gun.mod.mcpe.utils;

import android.content.Context;

/**
 * The support library's divider between list rows.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
