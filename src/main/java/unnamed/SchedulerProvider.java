/*
 * Supplies a shared scheduled executor as the scheduler and offers a small hash-combining helper.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerProvider implements Transformer {
    @Override
    public Object provideScheduler(SchedulerContext context) {
        // Returns whatever a.get() yields, cast to ScheduledExecutorService.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    /**
     * Adds the seed to the float's hash and multiplies by the multiplier, with int wraparound on
     * overflow. For example, 0f with seed 3 and multiplier 31 gives 93.
     */
    public static int combineHash(float value, int seed, int multiplier) {
        int result = Float.hashCode(value) + seed;
        return result * multiplier;
    }
}
