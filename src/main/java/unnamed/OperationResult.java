/*
 * Outcome of an operation: a success flag, an optional message and an optional exception.
 */
package unnamed;

public class OperationResult {
	/**
	 * Shared success result with no message and no error.
	 */
	public static final OperationResult SUCCESS = new OperationResult(true, null, null);
	public final boolean success;
	public final String message;
	public final Exception error;

	public OperationResult(boolean success, String message, Exception exception) {
		this.success = success;
		this.message = message;
		this.error = exception;
	}

	public String getMessage() {
		return this.message;
	}
}
