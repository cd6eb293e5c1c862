/*
 * Consumer that casts each accepted object to ClosableResource and closes it.
 */
package unnamed;

import java.util.function.Consumer;

public final class CloseConsumer2 implements Consumer {
   @Override
   public final void accept(Object resource) {
      ((ClosableResource)resource).close();
   }
}
