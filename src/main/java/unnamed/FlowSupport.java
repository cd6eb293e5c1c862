/*
 * Static helpers and shared objects for flow buffering. createSharedFlow checks replay and extra
 * capacity before building a BufferedSharedFlow, and createSharedFlowWithDefaults picks those
 * sizes from bit flags. createBufferedFlow either returns a flow unchanged or wraps it in a
 * ChannelFlowProducer. setBufferSlot writes into a ring buffer by masking. INSTANCE and
 * SHARED_INSTANCE are two separate instances.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public final class FlowSupport implements TextTranslator, ComposeMarker {
    public static final FlowSupport INSTANCE;

    public static final int ZERO_VALUE = 0;
    public static final int PLACEHOLDER_SIZE = 0;
    public static volatile SettingsCache cachedStateFlow = null;
    public static volatile SlotFlow cachedSlotFlow = null;
    public static int subscriptionCount = 0;

    /**
     * Three distinct marker objects, each built with 3 and a name. Being separate instances, they
     * can be told apart by reference.
     */
    public static final SentinelMarker NULL_TOKEN = new SentinelMarker(3, "NULL");
    public static final SentinelMarker UNINITIALIZED_TOKEN = new SentinelMarker(3, "UNINITIALIZED");
    public static final SentinelMarker NO_VALUE_TOKEN = new SentinelMarker(3, "NO_VALUE");

    public static final FlowSupport SHARED_INSTANCE = new FlowSupport();
    public static final DensityImpl DEFAULT_PAIR;

    @Override
    public Object getPriority() {
        // Reads the clock registry's current TimeSourceEntry and truncates its priority to a boxed
        // int.
        return Integer.valueOf((int) ((TimeSourceEntry) ClockRegistry.clock.get()).getPriority());
    }

    @Override
    public String translate(String string, String string2) {
        // Returns null for every input.
        return null;
    }

    public static final BufferedSharedFlow createSharedFlow(int i, int i2, BufferOverflow bufferOverflow) {
        if (i < 0) {
            String string = MessageFormatter2.withValue(i, "replay cannot be negative, but was ");
            throw new IllegalArgumentException(string.toString());
        }
        if (i2 < 0) {
            String string2 = MessageFormatter2.withValue(i2, "extraBufferCapacity cannot be negative, but was ");
            throw new IllegalArgumentException(string2.toString());
        }
        // A flow with no replay and no extra capacity is accepted only with SUSPEND. Any other
        // overflow strategy needs at least one buffered slot.
        if (i > 0 || i2 > 0 || bufferOverflow == BufferOverflow.SUSPEND) {
            int n3 = i + i2;
            // A sum that overflows int turns negative and is clamped. For example, replay
            // Integer.MAX_VALUE plus 1 extra gives capacity Integer.MAX_VALUE.
            int n4 = n3 < 0 ? Integer.MAX_VALUE : n3;
            return new BufferedSharedFlow<>(i, n4, bufferOverflow);
        }
        String string3 = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + bufferOverflow;
        throw new IllegalArgumentException(string3.toString());
    }

    public static BufferedSharedFlow createSharedFlowWithDefaults(int n, BufferOverflow bufferOverflow) {
        // Bit 1 set gives replay 0, otherwise 1. Bit 2 set gives extra capacity 0, otherwise 16.
        // Flags 0 give 1 and 16. Flags 3 give 0 and 0, which only SUSPEND accepts.
        return FlowSupport.createSharedFlow((n & 1) != 0 ? 0 : 1, (n & 2) == 0 ? 16 : 0, bufferOverflow);
    }

    public static final void setBufferSlot(Object[] objectArray, long l, Object object) {
        // the array length is a power of two, so masking wraps the index
        objectArray[(int) l & objectArray.length - 1] = object;
    }

    public static void decrementSubscriptionCount() {
        // The count never drops below zero. A call at zero leaves it unchanged.
        if (subscriptionCount > 0) {
            subscriptionCount = FlowSupport.subscriptionCount + -1;
        }
    }

    public static final Flow createBufferedFlow(ItemsFlow itemsFlow, ScopedContext scopedContext, int n, BufferOverflow bufferOverflow) {
        // Capacity 0 or -3 with SUSPEND returns the source flow itself. Every other combination is
        // wrapped.
        if ((n == 0 || n == -3) && bufferOverflow == BufferOverflow.SUSPEND) {
            return itemsFlow;
        }
        return new ChannelFlowProducer(n, bufferOverflow, scopedContext, itemsFlow);
    }

    public static int getAvailableCount(BufferSlot bufferSlot) {
        return bufferSlot.getSize();
    }

    public static BufferSlot takeBufferField(BufferSlotHolder bufferSlotHolder) {
        return ((BufferSlotMessage) bufferSlotHolder).slot;
    }

    public static void resetBufferFlag(Object object) {
        BufferSlot bufferSlot = ((BufferSlotMessage) object).slot;
        if (bufferSlot.mutable) {
            bufferSlot.mutable = false;
        }
    }

    static {
        INSTANCE = new FlowSupport();
        // DEFAULT_PAIR is built with both values set to 1.0.
        DEFAULT_PAIR = new DensityImpl(1.0f, 1.0f);
    }

}
