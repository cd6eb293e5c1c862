/*
 * Coroutine Job that can also return the CancellationException describing its cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@InternalCoroutinesApi
public interface CancellableJob: Job{
     fun getCancellationException2(): CancellationException
}
