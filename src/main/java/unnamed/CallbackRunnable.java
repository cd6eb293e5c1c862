/*
 * Runs one deferred callback picked by kind: kind 0 reports a call's outcome to a ResultCallback2,
 * and any other kind builds a PerfTrace from the callback proto and passes it to a Refreshable.
 */
package unnamed;

import java.io.IOException;

public final class CallbackRunnable implements Runnable {
	public final Object holder;
	public final Object callback;
	public final Object payload;
	public final int kind;

	public CallbackRunnable(Object holder, Object callback, Object payload, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.callback = callback;
		this.payload = payload;
	}

	@Override
	public final void run() {
		if (this.kind != 0) {
			Refreshable refreshable = (Refreshable) this.holder;
			PerfTrace.Builder builder = PerfTrace.newBuilder();
			builder.r();
			PerfTrace.setPerfTraceProto(builder.d, (PerfTraceProto) callback);
			refreshable.refresh(builder, (tj) payload);
		} else {
			ConfigModule.Call call = ((ConfigModule.Call.Inner) holder).outer;
			// Cancellation is read when the runnable runs, not when it was posted, so a call
			// canceled in between gets onFailure with an IOException instead of the payload.
			boolean isCanceled = call.delegate.isCanceled();
			ResultCallback2 resultCallback2 = (ResultCallback2) callback;
			if (isCanceled) {
				resultCallback2.onFailure(call, new IOException("Canceled"));
			} else {
				resultCallback2.onSuccess(call, (jY1) payload);
			}
		}
	}
}
