/*
 * Reads Build.VERSION.SDK_INT by reflection once, giving null off Android, on failure, or for
 * non-positive values.
 */
package unnamed

class SdkVersionHolder: SdkVersionBase() {

    object SdkVersionProbe {
        val sdkInt: Int? = probeSdkInt()

        private fun probeSdkInt(): Int? {
            return runCatching {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val field = buildClass.getField("SDK_INT")
                field.get(null) as? Int
            }.getOrNull()?.takeIf { it > 0 }
        }
    }
}
