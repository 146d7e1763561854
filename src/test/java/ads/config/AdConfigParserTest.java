/*
 * Plain JUnit test of AdConfigParser: a JSON object mapping keys to settings fills the static
 * AdCache with one entry per key, and text that is not JSON clears it.
 */
package ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import common.AdCache;

public class AdConfigParserTest {
    @Test
    public void fillsTheCacheFromJsonAndEmptiesItOnText() {
        // Every field name of the config is hidden; as they read here, each is the empty name.
        AdConfigParser.parseConfig("{\"a\":{\"\":3},\"b\":{\"\":7}}");

        assertEquals(2, AdCache.entries.size());
        AdCache.CacheEntry a = AdCache.entries.get("a");
        assertEquals(3, a.priority);
        assertEquals(3, a.weight);
        // Priority and weight take the value as read, while the timeout is that value times 1000:
        // 3 gives 3000, and 7 gives 7000 for b.
        assertEquals(3000, a.timeoutMs);
        assertEquals(7000, AdCache.entries.get("b").timeoutMs);

        AdConfigParser.parseConfig("not json");
        assertTrue(AdCache.entries.isEmpty());
    }
}
