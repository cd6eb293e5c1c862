/*
 * Keeps separate success and failure tallies that can be updated from several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class Counters {
    public final AtomicInteger successCount = new AtomicInteger();
    public final AtomicInteger failureCount = new AtomicInteger();
}
