// Stand-in for a library's second shared bounded cache.
package support;

import android.util.LruCache;

public class SecondaryCache<K, V> extends LruCache<K, V> {

    public SecondaryCache(int maxSize) {
        super(maxSize);
    }
}
