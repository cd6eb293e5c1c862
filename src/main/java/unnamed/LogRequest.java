/*
 * Immutable value implementation of the datatransport cct LogRequest. The constructor stores the
 * request time, uptime, client info, log source id and name, event list and QoS tier, and each
 * getter returns its field. equals, hashCode and toString cover all seven fields. Nullable object
 * fields are compared and hashed null-safely, and hashCode folds the fields in declaration order
 * using the multiplier 1000003.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;
import java.util.List;

public final class LogRequest extends com.google.android.datatransport.cct.internal.LogRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;
    public final QosTier qosTier;

    /**
     * The events list is stored as given rather than copied, so later changes by the caller show
     * through getLogEvents.
     */
    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override // unnamed.LogRequestBase
    public final ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    @Override // unnamed.LogRequestBase
    public final List<LogEvent> getLogEvents() {
        return this.logEvents;
    }

    @Override // unnamed.LogRequestBase
    public final Integer getLogSource() {
        return this.logSource;
    }

    @Override // unnamed.LogRequestBase
    public final String getLogSourceName() {
        return this.logSourceName;
    }

    @Override // unnamed.LogRequestBase
    public final QosTier getQosTier() {
        return this.qosTier;
    }

    @Override // unnamed.LogRequestBase
    public final long getRequestTimeMs() {
        return this.requestTimeMs;
    }

    @Override // unnamed.LogRequestBase
    public final long getRequestUptimeMs() {
        return this.requestUptimeMs;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        // Each long is folded to an int by XORing its high and low halves; for example,
        // 0x100000002 becomes 3. Time, then uptime, then client info each multiply the running
        // hash by 1000003 and XOR in the next field, with null counting as 0.
        int clientInfoHash = (this.clientInfo == null ? 0 : this.clientInfo.hashCode()) ^ ((((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003);
        Integer source = this.logSource;
        int logSourceHash = (clientInfoHash * 1000003) ^ (source == null ? 0 : source.hashCode());
        String sourceName = this.logSourceName;
        int logSourceNameHash = (logSourceHash * 1000003) ^ (sourceName == null ? 0 : sourceName.hashCode());
        ArrayList events = this.logEvents;
        int logEventsHash = (logSourceNameHash * 1000003) ^ (events == null ? 0 : events.hashCode());
        QosTier tier = this.qosTier;
        // The tier goes in last. equals compares the same seven fields, which keeps equal requests
        // at equal hashes.
        return (tier != null ? tier.hashCode() : 0) ^ (logEventsHash * 1000003);
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the base getters, so another implementation of cct's LogRequest with equal
        // values is equal to this one.
        if (obj instanceof com.google.android.datatransport.cct.internal.LogRequest) {
            com.google.android.datatransport.cct.internal.LogRequest logRequestBase = (com.google.android.datatransport.cct.internal.LogRequest) obj;
            // The times are compared first as primitives; each nullable field then must be null on
            // both sides or equal.
            if (this.requestTimeMs == logRequestBase.getRequestTimeMs() && this.requestUptimeMs == logRequestBase.getRequestUptimeMs()) {
                ClientInfo info = this.clientInfo;
                if (info == null ? logRequestBase.getClientInfo() == null : info.equals(logRequestBase.getClientInfo())) {
                    Integer source = this.logSource;
                    if (source == null ? logRequestBase.getLogSource() == null : source.equals(logRequestBase.getLogSource())) {
                        String sourceName = this.logSourceName;
                        if (sourceName == null ? logRequestBase.getLogSourceName() == null : sourceName.equals(logRequestBase.getLogSourceName())) {
                            ArrayList events = this.logEvents;
                            // List equality is element by element and depends on order, so the
                            // same events in another order are not equal.
                            if (events == null ? logRequestBase.getLogEvents() == null : events.equals(logRequestBase.getLogEvents())) {
                                QosTier tier = this.qosTier;
                                if (tier == null ? logRequestBase.getQosTier() == null : tier.equals(logRequestBase.getQosTier())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any mismatch, or an object that is not a cct LogRequest, ends here.
        return false;
    }

    public LogRequest() {
        throw null;
    }
}
