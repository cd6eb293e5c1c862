/*
 * Stores the arguments for ConfigComposables.Content and replays them each time it is invoked with
 * a Composer, then returns Unit. minVersion travels as changed bits and maxVersion is passed
 * through unchanged as the last argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class ConfigFunction implements Function2 {
    public ConfigFunction(boolean useCache, boolean verify, boolean strict, Map options, Function2 action, int minVersion, int maxVersion) {
        this.useCache = useCache;
        this.verify = verify;
        this.strict = strict;
        this.options = options;
        this.action = action;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // OR-ing with 1 sets the lowest bit before interleaving. For example, a minVersion of 4 is
        // handed over as interleaveBits(5), and a minVersion of 5 also gives interleaveBits(5).
        ConfigComposables.Content(this.useCache, this.verify, this.strict, this.options, this.action, (Composer) composer, ChangedBits.interleaveBits(this.minVersion | 1), this.maxVersion);
        return Unit.INSTANCE;
    }

    public final int maxVersion;
    public final int minVersion;
    public final Function2 action;
    public final Map options;
    public final boolean strict;
    public final boolean useCache;
    public final boolean verify;
}
