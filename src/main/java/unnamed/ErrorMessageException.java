/*
 * Unchecked Android runtime exception that carries only a message string.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class ErrorMessageException extends AndroidRuntimeException {
    public ErrorMessageException(String s) {
        super(s);
    }
}
