/*
 * Converts a performance Trace into a PerfTraceProto and recurses into subtraces, so nested traces
 * become nested protos. It copies the name, start time, duration, every counter and the custom
 * attributes, plus the trace's non-null sessions. The session list is copied while holding the
 * lock on the trace's session collection.
 */
package unnamed;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TraceSerializer {
    public final Trace trace;

    public TraceSerializer(Trace trace) {
        this.trace = trace;
    }

    public final PerfTraceProto toProto() {
        List list;
        PerfTraceProto.Builder newBuilder = PerfTraceProto.newBuilder();
        newBuilder.setName(this.trace.q);
        newBuilder.setClockStartUs(this.trace.x.a);
        Trace trace = this.trace;
        newBuilder.setDurationUs(trace.x.b(trace.y));
        Iterator<JW> counterIterator = ((Collection<JW>) this.trace.r.values()).iterator();
        while (counterIterator.hasNext()) {
            JW counter = counterIterator.next();
            String counterName = counter.a;
            // The counter name comes first and the counter value second.
            newBuilder.putCounters(counterName, counter.d.get());
        }
        ArrayList subtraces = this.trace.u;
        if (!subtraces.isEmpty()) {
            Iterator subtraceIterator = subtraces.iterator();
            while (subtraceIterator.hasNext()) {
                newBuilder.addSubtraces(new TraceSerializer((Trace) subtraceIterator.next()).toProto());
            }
        }
        Map<String, String> attributes = this.trace.getAttributes();
        // copyOnWrite must come before touching builder.instance directly, so the change lands in
        // the builder's own message rather than a shared one.
        newBuilder.copyOnWrite();
        PerfTraceProto.getMutableCustomAttributes(newBuilder.instance).putAll(attributes);
        Trace trace2 = this.trace;
        // Non-null sessions are copied into an unmodifiable list while the collection is locked,
        // so the list can be read after the lock is released.
        synchronized (trace2.t) {
            ArrayList sessions = new ArrayList();
            for (yI1 perfSession : trace2.t) {
                if (perfSession != null) {
                    sessions.add(perfSession);
                }
            }
            list = Collections.unmodifiableList(sessions);
        }
        PerfSessionProto[] sessionProtos = yI1.b(list);
        // A null result adds no sessions to the proto.
        if (sessionProtos != null) {
            List sessionList = Arrays.asList(sessionProtos);
            newBuilder.copyOnWrite();
            PerfTraceProto.addAllPerfSessions(newBuilder.instance, sessionList);
        }
        return newBuilder.build();
    }
}
