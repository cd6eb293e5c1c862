/*
 * Data class holding a font weight adjustment, with a custom string form.
 */
package unnamed

data class FontWeightAdjustInterceptor(val fontWeightAdjustment:Int): BeginFlag {
    override fun toString() = "AndroidFontResolveInterceptor(fontWeightAdjustment=$fontWeightAdjustment)"
}
