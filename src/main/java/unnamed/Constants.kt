/*
 * Exposes the default style preset as one shared constant.
 */
package unnamed

object Constants {
    val defaultStyle = StylePreset.Default
}
