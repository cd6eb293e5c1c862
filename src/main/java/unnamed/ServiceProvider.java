/*
 * Builds a new Worker on every get. It combines the context held by the ContextSupplier with the
 * values from six suppliers, a new EventClock, a new SizedBuffer of 11 and a time source.
 * DependencyFactory uses it as the supplier of the Worker it passes into SyncEngine.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceProvider implements Factory2 {
    public final ContextSupplier contextProvider;
    public final Supplier2<ValueProvider3> eventProvider;
    public final Supplier2<SessionSource> sessionProvider;
    public final HandlerProvider handlerProvider;
    public final Supplier2<Executor> executorProvider;
    public final Supplier2<Cleaner> cleanerProvider;
    public final Supplier2<TimeSource> timeSourceProvider;

    public ServiceProvider(ContextSupplier contextSupplier, Supplier2 eventSupplier, Supplier2 sessionSupplier, HandlerProvider handlerSupplier, Supplier2 executorSupplier, Supplier2 cleanerSupplier, Supplier2 timeSourceSupplier) {
        this.contextProvider = contextSupplier;
        this.eventProvider = eventSupplier;
        this.sessionProvider = sessionSupplier;
        this.handlerProvider = handlerSupplier;
        this.executorProvider = executorSupplier;
        this.cleanerProvider = cleanerSupplier;
        this.timeSourceProvider = timeSourceSupplier;
    }

    @Override
    public final Object get() {
        ContextSupplier contextSupplier = this.contextProvider;
        // The context comes from the supplier's instance field, not from a get call.
        Context context = (Context)contextSupplier.instance;
        // The suppliers are called in this order on each get. Whether they return new objects
        // depends on each supplier.
        ValueProvider3 ovp = this.eventProvider.get();
        SessionSource ss = this.sessionProvider.get();
        HandlerInstance hi = (HandlerInstance)this.handlerProvider.get();
        Executor executor = this.executorProvider.get();
        Cleaner cleaner = this.cleanerProvider.get();
        // The EventClock and SizedBuffer(11) are new objects, separate from the ones
        // DependencyFactory gives its SyncEngine.
        return new Worker(context, ovp, ss, hi, executor, cleaner, new EventClock(), new SizedBuffer(11), this.timeSourceProvider.get());
    }
}
