/*
 * Holds a response object that bind hands back after setting its input. One constructor stores a
 * ReadResponse directly. The other builds a chain of memoized providers from a CoreComponent and
 * stores the final provider.
 */
package unnamed;

public final class ProviderHolder implements ComponentBuilder {
    /**
     * Its type depends on the constructor used, yet bind always casts it to ReadResponse.
     */
    public final Object response;

    public ProviderHolder(ReadResponse readResponse) {
        this.response = readResponse;
    }

    public ProviderHolder(CoreComponent component) {
        CoreModule base = new CoreModule(component);
        // Each provider is wrapped by Memoizer.of and fed to the next. The cache file provider
        // feeds the client factory, which together with the instance lookup feeds DeepLinkRequest,
        // which in turn feeds WorkSpecDao.
        MemoizedProvider wrapperProvider = Memoizer.of(new CacheFileProvider(base));
        MemoizedProvider cachedHttpClient = Memoizer.of(new CachedClientFactory(base, wrapperProvider));
        MemoizedProvider koinInstanceProvider = Memoizer.of(new InstanceLookup(base));
        MemoizedProvider rBlockProvider = Memoizer.of(new DeepLinkRequest(cachedHttpClient, koinInstanceProvider, base, 2));
        this.response = Memoizer.of(new WorkSpecDao(rBlockProvider));
    }

    @Override
    public Object bind(BindingInput input) {
        ReadResponse readResponse = (ReadResponse) this.response;
        // The same stored object is mutated and returned, so each call overwrites the input set by
        // the previous call.
        readResponse.input = input;
        return readResponse;
    }
}
