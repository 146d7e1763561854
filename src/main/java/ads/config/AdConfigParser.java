/*
 * Rebuilds the shared ad cache from a JSON object whose keys name placements and whose values hold
 * per-placement strategy fields. The cache is cleared first, then one entry per key is filled with
 * whichever of priority, weight and timeout are present. Absent fields leave the entry's defaults,
 * and a timeout of 5 is stored as 5000.
 */
package ads.config;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import common.AdCache;
import decoder.ByteStringDecoder;

public class AdConfigParser {
    public static void parseConfig(String config) {
        // Clearing comes before parsing, so malformed JSON or a non-object value leaves the cache
        // empty or holding only the keys read before the exception.
        AdCache.recycle();

        try {
            JSONObject jsonObject = new JSONObject(config);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                AdCache.CacheEntry entry = new AdCache.CacheEntry();
                JSONObject strategy = jsonObject.getJSONObject(key);
                if (strategy.has(ByteStringDecoder.decode(new byte[]{}, ""))) {
                    entry.priority = strategy.getInt(ByteStringDecoder.decode(new byte[]{}, ""));
                }
                if (strategy.has(ByteStringDecoder.decode(new byte[]{}, ""))) {
                    entry.weight = strategy.getInt(ByteStringDecoder.decode(new byte[]{}, ""));
                }
                if (strategy.has(ByteStringDecoder.decode(new byte[]{}, ""))) {
                    // Seconds in the config, milliseconds in the cache
                    entry.timeoutMs = strategy.getInt(ByteStringDecoder.decode(new byte[]{}, "")) * 1000;
                }
                AdCache.entries.put(key, entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
