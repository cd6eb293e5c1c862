/*
 * An OutputStream that throws away everything written to it and adds the number of bytes each
 * write would have emitted to byteCount.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long byteCount;

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        this.byteCount += bytes.length;
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.byteCount++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int i, int i2) {
        // The i + i2 < 0 test catches int overflow of offset plus length, which the upper-bound
        // test alone would miss.
        if (i < 0 || i > bytes.length || i2 < 0 || i + i2 > bytes.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.byteCount += i2;
    }
}
