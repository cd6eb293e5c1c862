/*
 * Declares a camera output described by its image format, size and target Surface.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public abstract class OutputConfig {
    public abstract int getFormat();

    public abstract Size getSize();

    public abstract Surface getSurface();
}
