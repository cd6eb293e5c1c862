/*
 * Resolves typefaces for a theme, shifting the requested weight by a configured adjustment, and
 * serves them through a shared cache guarded by cache.lock. resolve builds a TypefaceRequest and
 * passes it to loadCached, which returns a cacheable hit or else runs FontResolveAction and stores
 * the result only if it is cacheable.
 */
package unnamed

class FontLoader(
    val networkLoader: FontRequest,
    val options: FontWeightAdjustInterceptor
) : ThemeDefaults.Resolver {

    val cache = FontDefaults.typefaceCache
    val resultCache = ScopeHolder(FontDefaults.loaderCache)
    val pendingRequests = PendingRequests()
    val asyncLoader = AsyncLoader(0, this)

    override fun resolve(
        themeDefaults: ThemeDefaults,
        fontWeight: FontWeight,
        fontStyle: FontStyle,
        fontSynthesis: FontSynthesis,
    ): Typeface2? {
        val adjustment: Int = options.fontWeightAdjustment
        var requestWeight: FontWeight = fontWeight

        // Zero and Int.MAX_VALUE are skipped; otherwise weight 700 with adjustment 400 gives 1100,
        // which is clamped to 1000.
        if (adjustment != 0 && adjustment != Int.MAX_VALUE) {
            val weight = (fontWeight.weight + adjustment).coerceIn(1, 1_000)
            requestWeight = FontWeight(weight)
        }

        return this.loadCached(
            TypefaceRequest(themeDefaults, requestWeight, fontStyle, fontSynthesis, null)
        )
    }

    fun loadCached(typefaceRequest: TypefaceRequest): Typeface2 {
        val cache = this.cache
        val resolveAction = FontResolveAction(this, typefaceRequest)

        synchronized(cache.lock) {
            val cached = cache.entries.get(typefaceRequest)
            if (cached != null) {
                // Only cacheable results are served; stale ones are dropped.
                if (cached.cacheable) {
                    return cached
                }
                cache.entries.remove(typefaceRequest)
            }
        }

        // Runs outside the lock, so concurrent misses may load the same request; the check below
        // keeps whichever entry was stored first.
        val result = try {
            resolveAction.invoke(CacheUpdateCallback(cache, typefaceRequest)) as Typeface2
        } catch (e: Exception) {
            throw IllegalStateException("Could not load font", e)
        }

        synchronized(cache.lock) {
            if (cache.entries.get(typefaceRequest) == null && result.cacheable) {
                cache.entries.put(typefaceRequest, result)
            }
        }
        return result
    }
}
