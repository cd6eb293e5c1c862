/*
 * Caches the outcome of asynchronous typeface loads by font. getOrLoad is a suspending lookup
 * written as a state machine. It returns a cached value if one exists; otherwise it saves its key
 * in a TypefaceLoadContinuation, waits for the loader and stores the outcome once it resumes.
 * Non-null typefaces go into cache and null outcomes into fallbackCache, both guarded by lock;
 * cacheResult stores an outside result by the same rule.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceCache {
    public final BoundedCache<Key, AsyncTypefaceResult> cache = new BoundedCache<>(16);
    public final FallbackMap<Key, AsyncTypefaceResult> fallbackCache = new FallbackMap<>(0);
    public final ComposeHelpers lock = new ComposeHelpers(17);

    public static void cacheResult(TypefaceCache typefaceCache, FontDescriptor font, TypefaceRequest fontRequest, Object typeface) {
        // Both keys built in this class pass null as loaderKey, so entries differ by font alone.
        Key key = new Key(font, null);
        synchronized (typefaceCache.lock) {
            if (typeface == null) {
                typefaceCache.fallbackCache.put(key, new AsyncTypefaceResult(null));
            } else {
                typefaceCache.cache.put(key, new AsyncTypefaceResult(typeface));
            }
        }
    }

    public final Object getOrLoad(FontDescriptor font, TypefaceRequest fontRequest, AsyncFontTypefaceLoader el, ContinuationImpl continuation) {
        TypefaceCache typefaceCache = this;
        TypefaceLoadContinuation state;
        resume: {
            // Reuse the caller's continuation when this call is being resumed.
            if (continuation instanceof TypefaceLoadContinuation) {
                state = (TypefaceLoadContinuation) continuation;
                int label = state.label;
                // A set sign bit marks a resumption, and subtracting it restores the saved step,
                // so 0x80000001 becomes 1. Any other continuation is wrapped in a new one.
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new TypefaceLoadContinuation(this, continuation);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        Key key;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // On resume, key and cache come back from the continuation, and result holds what the
            // loader produced.
            key = state.key;
            typefaceCache = state.cache;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            key = new Key(font, null);
            synchronized (this.lock) {
                AsyncTypefaceResult cached = this.cache.get(key);
                // A miss in cache falls back to fallbackCache, where recorded null outcomes are
                // kept.
                if (cached == null) {
                    cached = this.fallbackCache.get(key);
                }
                if (cached != null) {
                    // Because entries are wrapped, a stored null is a hit and returns null without
                    // loading again; only a missing entry reaches the loader.
                    return cached.result;
                }
            }
            state.cache = this;
            state.key = key;
            state.label = 1;
            // The lock is released before load, so a slow load blocks no other lookup, and two
            // callers missing the same key both load and both store.
            result = el.load(state);
            if (result == suspended) {
                return suspended;
            }
        }
        // Runs for both an immediate and a resumed load result; typefaceCache is this on the
        // direct path and the saved cache after a resume.
        synchronized (typefaceCache.lock) {
            if (result == null) {
                typefaceCache.fallbackCache.put(key, new AsyncTypefaceResult(null));
            } else {
                typefaceCache.cache.put(key, new AsyncTypefaceResult(result));
            }
        }
        return result;
    }

    /**
     * Wraps a load outcome so a null typeface can be stored as an entry and told apart from get
     * returning null for a miss.
     */
    @ValueClass
    public static final class AsyncTypefaceResult {
        public final Object result;

        public AsyncTypefaceResult(Object obj) {
            this.result = obj;
        }

        @Override
        public final boolean equals(Object o) {
            boolean isResult = o instanceof AsyncTypefaceResult;
            boolean equal = false;
            if (isResult) {
                Object other = ((AsyncTypefaceResult) o).result;
                if (Intrinsics.areEqual(result, other)) {
                    equal = true;
                }
            }
            return equal;
        }

        @Override
        public final int hashCode() {
            Object value = result;
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public final String toString() {
            return "AsyncTypefaceResult(result=" + result + ")";
        }
    }

    public static final class Key {
        public final FontDescriptor font;
        public final Object loaderKey;

        public Key(FontDescriptor fontFamily, Object obj) {
            this.font = fontFamily;
            this.loaderKey = obj;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Key)) {
                return false;
            }
            Key other = (Key) o;
            FontDescriptor otherFont = other.font;
            if (!Intrinsics.areEqual(font, otherFont)) {
                return false;
            }
            if (!Intrinsics.areEqual(loaderKey, other.loaderKey)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // font.hashCode is called directly, so a Key needs a non-null font to be hashed, while
            // equals accepts null.
            int i = font.hashCode() * 31;
            Object key = loaderKey;
            return i + (key == null ? 0 : key.hashCode());
        }

        @Override
        public final String toString() {
            return "Key(font=" + font + ", loaderKey=" + loaderKey + ")";
        }
    }
}
