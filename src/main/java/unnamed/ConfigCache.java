package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigCache {
    public final Provider4<Session> sessionProvider;
    public final Map<String, String> cache = Collections.synchronizedMap(new HashMap<>());

    public ConfigCache(Provider4<Session> provider4) {
        this.sessionProvider = provider4;
    }
}
