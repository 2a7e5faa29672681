package net.zenmevan;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps loaded pictures by URL; soft references let the system take them back when memory runs low.
 */
public final class MemoryCache {
	/**
	 * Any thread may get or put, so the map is synchronized.
	 */
	private Map<String, SoftReference<Bitmap>> cache =
		Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public final Bitmap get(String url) {
		SoftReference<Bitmap> ref = cache.get(url);
		// Null means either no entry or a bitmap the system took back. In both cases the picture
		// has to be loaded again.
		return ref == null ? null : ref.get();
	}

	public final void put(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}

	public final void clear() {
		cache.clear();
	}
}
