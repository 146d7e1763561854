/*
 * Static map from ad key to its priority, weight and timeout in milliseconds; recycle empties it,
 * as the parser does when it meets text it cannot read.
 */
package common;

import java.util.HashMap;
import java.util.Map;

/** Each ad key's strategy, as AdConfigParser reads it from the game's config. */
public class AdCache {
    public static final Map<String, CacheEntry> entries = new HashMap<>();

    public static void recycle() {
        entries.clear();
    }

    public static class CacheEntry {
        public int priority;
        public int weight;
        public int timeoutMs;
    }
}
