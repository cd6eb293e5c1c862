package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class BackendRequest extends Op {
    public final ArrayList events;
    public final byte[] extras;

    public BackendRequest(ArrayList events, byte[] extras) {
        super();
        this.events = events;
        this.extras = extras;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if(object == this) {
            return true;
        }

        // Any Op can be equal: events must be equal and extras must hold the same bytes.
        if(object instanceof Op) {
            Op request = (Op)object;
            if(this.events.equals(request.a())) {
                // Reads the field directly for a BackendRequest, otherwise asks the other request
                // through b().
                byte[] otherExtras = request instanceof BackendRequest ? ((BackendRequest)request).extras : request.b();
                if(Arrays.equals(this.extras, otherExtras)) {
                    return equal;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public final Iterable<Ln0> a() {
        return this.events;
    }

    @Override
    public final byte[] b() {
        return this.extras;
    }

    @Override
    public final int hashCode() {
        // Uses array contents rather than identity, matching equals; 0xF4243 is 1000003, the same
        // multiplier.
        return Arrays.hashCode(this.extras) ^ (this.events.hashCode() ^ 0xF4243) * 1000003;
    }

    @Override
    public final String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
