/*
 * Consumer that closes each value it gets; a value that is not a CloseableResource fails the cast.
 */
package unnamed;

import java.util.function.Consumer;

public final class CloseConsumer implements Consumer {
    @Override
    public final void accept(Object value) {
        ((CloseableResource) value).close();
    }
}
