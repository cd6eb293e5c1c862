/*
 * Value type for a datatransport BackendRequest that holds a list of events and an extras byte
 * array. equals, hashCode and toString are all based on both parts. Events are compared by list
 * equality and extras by array content rather than by reference.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;

import java.util.ArrayList;
import java.util.Arrays;

public final class BackendRequest extends com.google.android.datatransport.runtime.backends.BackendRequest {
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

        // The check is against the superclass type, so any BackendRequest implementation with
        // equal events and extras counts as equal.
        if(object instanceof com.google.android.datatransport.runtime.backends.BackendRequest) {
            com.google.android.datatransport.runtime.backends.BackendRequest request = (com.google.android.datatransport.runtime.backends.BackendRequest)object;
            if(this.events.equals(request.getEvents())) {
                // For another instance of this class the field is read directly; for any other
                // implementation getExtras supplies the array.
                byte[] otherExtras = request instanceof BackendRequest ? ((BackendRequest)request).extras : request.getExtras();
                // Arrays.equals treats two null arrays as equal, so two requests without extras
                // still match.
                if(Arrays.equals(this.extras, otherExtras)) {
                    return equal;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public final Iterable<EventInternal> getEvents() {
        return this.events;
    }

    @Override
    public final byte[] getExtras() {
        return this.extras;
    }

    @Override
    public final int hashCode() {
        // The events hash is XORed with 0xF4243 and multiplied by 1000003, then the content hash
        // of extras is XORed in, so equal instances of this class give the same hash.
        return Arrays.hashCode(this.extras) ^ (this.events.hashCode() ^ 0xF4243) * 1000003;
    }

    @Override
    public final String toString() {
        return "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras) + "}";
    }
}
