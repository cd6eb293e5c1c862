/*
 * Reads one entry of a FlatBuffers-style binary table held by root. Each read first calls
 * prepareAccessor, which points this thread's reusable TableAccessor at element tableOffset of the
 * root's vector field in vtable slot 6. Fields are then read from that entry: slot 4 as an id,
 * slot 16 as an int vector of codepoints. Because the accessor is shared per thread and
 * overwritten by each prepareAccessor, a value must be read before the next call on the same
 * thread.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CodepointTable {
    public static final ThreadLocal<TableAccessor> threadCache = new ThreadLocal<>();
    public volatile int cacheGeneration = 0;
    public final TableRoot root;
    public final int tableOffset;

    public CodepointTable(TableRoot root, int tableOffset) {
        this.root = root;
        this.tableOffset = tableOffset;
    }

    public final int getCodepoint(int map_i) {
        TableAccessor builder = this.prepareAccessor();
        int idx = builder.offsetOf(16);
        // The vector sits at the field position plus the stored relative offset; 4 skips its
        // length prefix. Example: field at 100 storing 20 puts the vector at 120, so element 2 is
        // read at 120 + 4 + 8 = 132. Returns 0 when the field is absent.
        return idx != 0 ? builder.buffer.getInt(map_i * 4 + builder.buffer.getInt(idx + builder.offset) + idx + builder.offset + 4) : 0;
    }

    public final int getCodepointCount() {
        TableAccessor builder = this.prepareAccessor();
        int offset = builder.offsetOf(16);
        // Reads the vector's length prefix, or returns 0 when the field is absent.
        return offset != 0 ? builder.buffer.getInt(builder.buffer.getInt(offset + builder.offset) + offset + builder.offset) : 0;
    }

    // Points this thread's accessor at the entry of the root table's vector at tableOffset.
    public final TableAccessor prepareAccessor() {
        ThreadLocal<TableAccessor> cache = threadCache;
        TableAccessor accessor = cache.get();
        if (accessor == null) {
            accessor = new TableAccessor();
            cache.set(accessor);
        }
        FlatTable table = this.root.byteTable;
        int vectorField = table.offsetOf(6);
        // When the root lacks the vector field, the accessor keeps whatever position it last held.
        if (vectorField != 0) {
            int vectorPos = vectorField + table.offset;
            int vectorStart = table.buffer.getInt(vectorPos) + vectorPos + 4;
            int entryPos = this.tableOffset * 4 + vectorStart;
            // Vector elements are offsets relative to their own position.
            int entryTable = table.buffer.getInt(entryPos) + entryPos;
            ByteBuffer buffer = table.buffer;
            accessor.buffer = buffer;
            if (buffer != null) {
                accessor.offset = entryTable;
                // The vtable lies at the table start minus the signed int stored there, and its
                // first short is the vtable size.
                int vtableStart = accessor.vtableStart = entryTable - buffer.getInt(entryTable);
                accessor.vtableSize = accessor.buffer.getShort(vtableStart);
            } else {
                accessor.offset = 0;
                accessor.vtableStart = 0;
                accessor.vtableSize = 0;
            }
        }
        return accessor;
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder();
        text.append(super.toString());
        text.append(", id:");
        TableAccessor builder = this.prepareAccessor();
        int offset = builder.offsetOf(4);
        // Shows the id in hex, or 0 when the field is absent.
        text.append(Integer.toHexString(offset != 0 ? builder.buffer.getInt(offset + builder.offset) : 0));
        text.append(", codepoints:");
        int count = this.getCodepointCount();

        for(int map_i = 0; map_i < count; ++map_i) {
            text.append(Integer.toHexString(this.getCodepoint(map_i)));
            text.append(" ");
        }

        return text.toString();
    }
}
