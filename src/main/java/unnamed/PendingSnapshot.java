/*
 * Immutable snapshot request that carries a JPEG quality, a rotation in degrees and the completer
 * to signal. Equality and hashing both cover all three values. Equality accepts any
 * SnapshotRequest whose getters match, so instances also compare correctly against other
 * implementations.
 */
package unnamed;

public final class PendingSnapshot extends SnapshotProcessor.SnapshotRequest {
    public final int jpegQuality;
    public final int rotationDegrees;
    public final FutureAdapter.FlowContext<Void> completer;

    public PendingSnapshot(int n, int n2, FutureAdapter.FlowContext<Void> completer) {
        this.jpegQuality = n;
        this.rotationDegrees = n2;
        this.completer = completer;
    }

    @Override
    public final FutureAdapter.FlowContext<Void> getCompleter() {
        return this.completer;
    }

    @Override
    public final int getJpegQuality() {
        return this.jpegQuality;
    }

    @Override
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (object == this) {
            return true;
        }
        // Compares against the base type through its getters, not against the concrete class, so
        // any SnapshotRequest with the same three values counts as equal.
        if (!(object instanceof SnapshotProcessor.SnapshotRequest)) {
            return false;
        }
        SnapshotProcessor.SnapshotRequest other = (SnapshotProcessor.SnapshotRequest) object;
        int n = this.jpegQuality;
        int n2 = other.getJpegQuality();
        // completer is dereferenced here, so it must be non-null for equals to work.
        if (n != n2 || this.rotationDegrees != other.getRotationDegrees() || !this.completer.equals(other.getCompleter())) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        // Each field in turn is XORed in and multiplied by 1000003; for example, jpegQuality 0
        // leaves 0xF4243 unchanged before the first multiply. Equal requests get equal hashes
        // because equals checks the same three values.
        return (((0xF4243 ^ this.jpegQuality) * 1000003 ^ this.rotationDegrees) * 1000003 ^ this.completer.hashCode());
    }

    @Override
    public final String toString() {
        // Produces text such as PendingSnapshot{jpegQuality=90, rotationDegrees=0, completer=...}.
        final String string = "PendingSnapshot{jpegQuality=";
        final int n = this.jpegQuality;
        final String string2 = ", rotationDegrees=";
        final int n2 = this.rotationDegrees;
        final String string3 = ", completer=";
        final FutureAdapter.FlowContext<Void> completer = this.completer;
        final String string4 = "}";
        final StringBuilder sb = new StringBuilder();
        sb.append(string);
        sb.append(n);
        sb.append(string2);
        sb.append(n2);
        sb.append(string3);
        sb.append(completer);
        sb.append(string4);
        return sb.toString();
    }
}
