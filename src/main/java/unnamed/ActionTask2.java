/*
 * Critical-section task that saves its payload and transport event through the transport's event
 * store, then asks the transport's scheduler to schedule that payload with the value 1, always
 * returning null.
 */
package unnamed;

public final class ActionTask2 implements CriticalSections.Section {
   public final ExecutorTransport transport;
   public final Payload payload;
   public final TransportEvent event;

   public ActionTask2(ExecutorTransport transport, Payload payload, TransportEvent event) {
      this.transport = transport;
      this.payload = payload;
      this.event = event;
   }

   @Override
   public final Object invoke() {
      ExecutorTransport transport = this.transport;
      EventStore store = transport.eventStore;
      Payload payload = this.payload;
      TransportEvent event = this.event;
      // The store call comes before scheduling, so the event is already persisted by the time
      // schedule is called.
      store.persist(payload, event);
      transport.scheduler.schedule(this.payload, 1);
      return null;
   }
}
