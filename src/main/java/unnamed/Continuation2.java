package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

import com.google.android.gms.tasks.Task;

/**
 * One step of a continuation chain that turns a finished result into the next Task; it may
 * throw checked exceptions.
 */
public interface Continuation2<TResult, TContinuationResult> {
	Task<TContinuationResult> continueWith(TResult result) throws InterruptedException, ExecutionException, JSONException;
}
