/*
 * Holds a font provider's authority and package, plus a Typeface field that starts null and can be
 * assigned later.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontRequestEntry {
    public final String providerAuthority;
    public Typeface typeface;
    public final String providerPackage;

    public FontRequestEntry(String providerAuthority, String query, String providerPackage) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
    }
}
