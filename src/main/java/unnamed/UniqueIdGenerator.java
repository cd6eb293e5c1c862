/*
 * Builds identifier strings. Each id is assembled from ten bytes: four for whole seconds, two for
 * milliseconds, two for a counter and two for the process id. These are hex-encoded, cut into
 * pieces, passed to String.format together with the first twelve characters of DEVICE_ID, and
 * uppercased. Each instance computes its id once at construction, and toString returns it.
 * DEVICE_ID and COUNTER are static, so every instance in a process shares them.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueIdGenerator {
    /**
     * DEVICE_ID is computed once when the class loads, from a random UUID plus the current time,
     * so it changes across process restarts.
     */
    public static final String DEVICE_ID = HashSupport.hashString(UUID.randomUUID().toString() + System.currentTimeMillis());
    /**
     * The shared atomic counter gives concurrent constructions distinct values. Only its low 16
     * bits reach the id, so those bytes repeat every 65536 ids.
     */
    public static final AtomicLong COUNTER = new AtomicLong(0);
    public final String id = UniqueIdGenerator.prepareUniqueIdBase();

    /**
     * Keeps only the low 16 bits; for example, 65537 becomes bytes {0x00, 0x01}. putShort writes
     * in the buffer's default big-endian order.
     */
    public static byte[] toShortBytes(long value) {
        ByteBuffer allocate = ByteBuffer.allocate(2);
        allocate.putShort((short) value);
        ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        allocate.order(byteOrder);
        allocate.position(0);
        return allocate.array();
    }

    @Override
    public final String toString() {
        return id;
    }

    // Builds the id from the current time, a running counter, the process id and the per-process hash.
    private static String prepareUniqueIdBase() {
        long time = new Date().getTime();
        // The time is split into whole seconds and the remainder; for example, 5123 ms gives
        // seconds 5 and millis 123.
        long seconds = time / 1000;
        long millis = time % 1000;
        ByteBuffer allocate = ByteBuffer.allocate(4);
        // Seconds are narrowed to an int and written as four bytes.
        allocate.putInt((int) seconds);
        ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        allocate.order(byteOrder);
        allocate.position(0);
        byte[] array = allocate.array();
        byte[] shortBytes = toShortBytes(millis);
        byte[] counterBytes = toShortBytes(COUNTER.incrementAndGet());
        // The process id is narrowed to a short, so only its low 16 bits are kept.
        byte[] shortBytes2 = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        // The substring calls below need hex to be at least 20 characters long, and DEVICE_ID at
        // least 12; otherwise they throw.
        String hex = HashSupport.toHex(new byte[]{array[0], array[1], array[2], array[3], shortBytes[0], shortBytes[1], counterBytes[0], counterBytes[1], shortBytes2[0], shortBytes2[1]});
        Locale locale = Locale.US;
        Object[] parts = {hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), DEVICE_ID.substring(0, 12)};
        // Locale.US is used for both formatting and uppercasing, so locale-specific case rules,
        // such as the Turkish dotted i, cannot change the result.
        return String.format(locale, "", parts).toUpperCase(locale);
    }
}
