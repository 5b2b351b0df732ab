// Stand-in for a library's shared bounded cache.
package core;

import android.util.LruCache;

public class PrimaryCache<K, V> extends LruCache<K, V> {

    public PrimaryCache(int maxSize) {
        super(maxSize);
    }
}
