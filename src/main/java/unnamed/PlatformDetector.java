/*
 * Probes at class load for libcore.io.Memory and for Robolectric, and reports an Android runtime
 * only when the first class loads and the second does not.
 */
package unnamed;

public final class PlatformDetector {

    public static final Class<?> libcoreMemoryClass;

    public static final boolean robolectricPresent;

    static {
        Class<?> cls = null;
        // Any Throwable, including linkage errors, leaves cls null instead of failing class
        // initialization.
        try {
            cls = Class.forName("libcore.io.Memory");
        } catch (Throwable ignored) {
        }

        libcoreMemoryClass = cls;

        cls = null;
        try {
            cls = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable ignored) {
        }

        robolectricPresent = cls != null;
    }

    public static boolean isAndroidRuntime() {
        return libcoreMemoryClass != null && !robolectricPresent;
    }
}
