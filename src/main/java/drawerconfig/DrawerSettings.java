/*
 * Mutable look settings tied to one DDrawerLayout. Elevation, content scale, corner radius and
 * shadow size start at zero until set.
 */
package drawerconfig;

import vcf.file.viewer.contactimport.csv.viewer.drawer.DDrawerLayout;

/** How a DDrawerLayout drawer looks while it slides; the scrim starts at the DrawerLayout default. */
public final class DrawerSettings {
    public final DDrawerLayout drawerLayout;
    public float elevation;
    public int scrimColor = 0x99000000;
    public float contentScale;
    public float cornerRadius;
    public float shadowSize;

    public DrawerSettings(DDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }
}
