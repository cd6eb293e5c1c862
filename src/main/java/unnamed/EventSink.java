/*
 * Declares a callback that receives a FluidsGraphFragment through accept.
 */
package unnamed;

public interface EventSink {
    void accept(FluidsGraphFragment fluidsGraphFragment);
}
