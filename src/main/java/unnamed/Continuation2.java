package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

/**
 * One step of a continuation chain that turns a finished result into the next AsyncOutcome; it may
 * throw checked exceptions.
 */
public interface Continuation2<TResult, TContinuationResult> {
	AsyncOutcome<TContinuationResult> continueWith(TResult result) throws InterruptedException, ExecutionException, JSONException;
}
