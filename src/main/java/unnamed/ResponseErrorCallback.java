/*
 * Receives the details of a failed response in one call.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public interface ResponseErrorCallback {
    void onResponseFailure(String source, int code, IOException exception, byte[] data, Map headers);
}
