/*
 * Holds one static, process-wide list that is appended to but never cleared here; it extends no
 * Android class.
 */
package weapon.gun.mod.mcpe.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Package names of the cross-promoted apps, filled by MainActivity from the catalog and read by
 * AppInstallingReceiver.
 */
public class CrossreferActivity {

    public static List<String> packageNames = new ArrayList<>();
}
