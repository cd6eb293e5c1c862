/*
 * Suspends to return whatever the adapter's f call yields for the stored font.
 */
package unnamed

class AsyncFontTypefaceLoader(
    private val adapter: Hl,
    private val font: yw0,
) {
    public suspend fun load(): Any? {
        return adapter.f(font)
    }
}
