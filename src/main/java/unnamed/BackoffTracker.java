/*
 * Records HTTP response outcomes and works out when the next request may go out. onHttpStatus
 * resets the failure count on 2xx, 401 or 404; any other status raises the count and sets
 * nextAllowedTimeMillis to now plus a delay. isBlocked returns true when there are no failures or
 * that time has passed. All state changes are made under the instance lock.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class BackoffTracker {
    public static final long DEFAULT_DELAY_MILLIS;
    public static final long MAX_DELAY_MILLIS;
    public final Sz2 policy;
    public long nextAllowedTimeMillis;
    public int failureCount;

    static {
        // Fixed 24-hour wait for failing statuses other than 429 and 5xx; the 30-minute value
        // below caps the growing 429/5xx wait.
        DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
        MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    }

    public BackoffTracker() {
        // sy2.v and Sz2.d are created on the first construction and reused by every later tracker.
        if(sy2.v == null) {
            // Reading the pattern makes sure Sz2 is initialised before the clock is created
            Pattern pattern = Sz2.c;
            sy2.v = new sy2();
        }

        sy2 clock = sy2.v;
        if(Sz2.d == null) {
            Sz2.d = new Sz2(clock);
        }

        this.policy = Sz2.d;
    }

    public final boolean isBlocked() {
        synchronized(this) {
            if(this.failureCount != 0) {
                this.policy.a.getClass();
                // Returns false only while at least one failure is recorded and the current time
                // has not yet passed the stored instant.
                if(System.currentTimeMillis() <= this.nextAllowedTimeMillis) {
                    return false;
                }
            }

            return true;
        }
    }

    public final void onHttpStatus(int statusCode) {
        synchronized(this) {
            // 401 and 404 are treated like success: the count resets and nextAllowedTimeMillis is
            // left as it was.
            if(statusCode >= 200 && statusCode < 300 || statusCode == 401 || statusCode == 404) {
                synchronized(this) {
                    this.failureCount = 0;
                }

                return;
            }

            // The count is raised before the delay is computed, so the first failure already uses
            // 2^1.
            ++this.failureCount;
            long delay;
            synchronized(this) {
                if(statusCode != 429 && (statusCode < 500 || statusCode >= 600)) {
                    delay = BackoffTracker.DEFAULT_DELAY_MILLIS;
                }
                else {
                    // Example: on a third failure in a row with status 503 this is 2^3 = 8, plus a
                    // random 0 to 999, giving 8 to 1007 ms; the min applies only once the sum
                    // exceeds 1,800,000 ms.
                    double exponential = Math.pow(2., ((double)this.failureCount));
                    this.policy.getClass();
                    delay = ((long)Math.min(((double)(((long)(Math.random() * 1000.)))) + exponential, ((double)BackoffTracker.MAX_DELAY_MILLIS)));
                }
            }

            Sz2 policy = this.policy;
            policy.a.getClass();
            this.nextAllowedTimeMillis = System.currentTimeMillis() + delay;
        }
    }
}
