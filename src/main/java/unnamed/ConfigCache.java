/*
 * Pairs a provider of AnalyticsConnector with a String-to-String map wrapped by
 * Collections.synchronizedMap. Single get and put calls on the map are locked, but iterating it
 * still needs a synchronized block on the map.
 */
package unnamed;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigCache {
    public final Provider<AnalyticsConnector> sessionProvider;
    public final Map<String, String> cache = Collections.synchronizedMap(new HashMap<>());

    public ConfigCache(Provider<AnalyticsConnector> provider4) {
        this.sessionProvider = provider4;
    }
}
