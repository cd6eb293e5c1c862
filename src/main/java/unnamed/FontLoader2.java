/*
 * Loads typefaces for a list of font entries at a weight, keyed by the string from buildCacheKey,
 * through a shared TypefaceCache. getFontSync checks the cache first, then queries the fonts,
 * turns the query into a result code, builds the typeface and caches it only on success. The
 * static block also sets up a one-thread executor for background font work.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader2 {
	public static final ThreadPoolExecutor fontExecutor;
	public static final Object lock;
	public static final RequestMap<String, ArrayList<FontCallback<TypefaceResult>>> pendingRequests;
	public static final TypefaceCache<String, Typeface> typefaceCache = new TypefaceCache<>(16);

	static {
		FontThreadFactory fontThreadFactory = new FontThreadFactory();
		// No core threads and at most one worker, with an unbounded queue, so queued loads run one
		// at a time; the worker stops after 10000 ms idle.
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), fontThreadFactory);
		threadPoolExecutor.allowCoreThreadTimeOut(true);
		fontExecutor = threadPoolExecutor;
		lock = new Object();
		pendingRequests = new RequestMap<>();
	}

	/**
	 * Joins each entry's fontId with the weight; for example ids "a" and "b" at weight 400 give
	 * "a-400;b-400". An empty list gives an empty key.
	 */
	public static String buildCacheKey(int fontWeight, List fonts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fonts.size(); i++) {
			sb.append(((FontEntry) fonts.get(i)).fontId);
			sb.append("-");
			sb.append(fontWeight);
			if (i < fonts.size() - 1) {
				sb.append(";");
			}
		}
		return sb.toString();
	}

	public static TypefaceResult getFontSync(String cacheKey, Context context, List<FontEntry> fontFamily, int fontWeight) {
		// Every beginSection is matched by an endSection in a finally block, so the early returns
		// keep tracing balanced.
		Trace.beginSection(TraceNames.sectionName("getFontSync"));
		TypefaceCache<String, Typeface> cache = typefaceCache;
		try {
			Typeface typeface = cache.get(cacheKey);
			if (typeface != null) {
				return new TypefaceResult(typeface);
			}
			FontQueryResult queryResult;
			try {
				// A missing font provider package gives result code -1.
				queryResult = Qw0.a(context, fontFamily);
			} catch (PackageManager.NameNotFoundException e) {
				return new TypefaceResult(-1);
			}
			// -3 stays the result for any query status other than 0 or 1.
			int fontStatus = -3;
			int queryStatus = queryResult.statusCode;
			List families = queryResult.families;
			// Only the first family's fonts decide the status; for example results {0, 2, -5} give
			// 2, and {0, -5} give -3.
			if (queryStatus == 0) {
				FontInfo[] fontInfos = (FontInfo[]) families.get(0);
				if (fontInfos == null || fontInfos.length == 0) {
					fontStatus = 1;
				} else {
					// The first font with a non-zero result decides the status; negative results count as -3.
					fontStatus = 0;
					for (FontInfo fontInfo : fontInfos) {
						int fontResult = fontInfo.e;
						if (fontResult != 0) {
							fontStatus = fontResult < 0 ? -3 : fontResult;
							break;
						}
					}
				}
			} else if (queryStatus == 1) {
				// Query status 1 maps to result -2.
				fontStatus = -2;
			}
			if (fontStatus != 0) {
				return new TypefaceResult(fontStatus);
			}
			Typeface createdTypeface;
			// Several families go through the fallback builder; a single family is built from its
			// FontInfo array alone.
			if (families.size() > 1) {
				Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfoWithFallback"));
				try {
					createdTypeface = TypefaceCompat.a.a(context, families, fontWeight);
				} finally {
					Trace.endSection();
				}
			} else {
				createdTypeface = TypefaceCompat.a(context, (FontInfo[]) families.get(0), fontWeight);
			}
			// Only a built typeface is cached; a null build gives -3 and is attempted again on the
			// next call.
			if (createdTypeface != null) {
				cache.put(cacheKey, createdTypeface);
				return new TypefaceResult(createdTypeface);
			}
			return new TypefaceResult(-3);
		} finally {
			Trace.endSection();
		}
	}

	public static final class TypefaceResult {
		public final Typeface typeface;
		public final int resultCode;

		/**
		 * resultCode carries the failure status, and typeface stays null.
		 */
		public TypefaceResult(int resultCode) {
			this.typeface = null;
			this.resultCode = resultCode;
		}

		@SuppressLint({"WrongConstant"})
		public TypefaceResult(Typeface typeface) {
			this.typeface = typeface;
			this.resultCode = 0;
		}
	}
}
