/*
 * Holds three millisecond readings, epoch, elapsed realtime and uptime, exposed through Yg2's
 * getters, with equality against any Yg2 and a hash consistent with it.
 */
package unnamed;

public final class StartupTimeInfo extends Yg2 {
    public final long elapsedRealtimeMillis;
    public final long epochMillis;
    public final long uptimeMillis;

    /**
     * The constructor order is epoch, elapsed realtime, uptime, so swapping two long arguments
     * compiles but silently misassigns them.
     */
    public StartupTimeInfo(long epochMillis, long elapsedRealtimeMillis, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final long getElapsedRealtimeMillis() {
        return this.elapsedRealtimeMillis;
    }

    @Override
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the other object's getters, so any Yg2 with the same three readings is
        // equal.
        if (obj instanceof Yg2) {
            Yg2 other = (Yg2) obj;
            if (this.epochMillis != other.getEpochMillis() || this.elapsedRealtimeMillis != other.getElapsedRealtimeMillis() || this.uptimeMillis != other.getUptimeMillis()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtimeMillis;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by XOR-ing its high and low 32 bits, then mixed in epoch,
        // elapsed, uptime order. With epoch 1 and the others 0, 1 ^ 1000003 gives 1000002, and the
        // result is 1000002 * 1000003 * 1000003, wrapped in int arithmetic.
        return (((((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((elapsed >>> 32) ^ elapsed))) * 1000003 ^ ((int) (uptime ^ (uptime >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtimeMillis);
        sb.append(", uptimeMillis=");
        // The uptime value and the closing brace go to IntHashUtil.appendAndBuild, and its result
        // is the returned string.
        return IntHashUtil.appendAndBuild(this.uptimeMillis, "}", sb);
    }
}
