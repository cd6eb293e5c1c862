/*
 * Builds a work request subtype whose builder rejects backoff criteria in one spec state and
 * otherwise wraps the builder's id, spec and tags.
 */
package unnamed

import androidx.work.impl.model.WorkSpec
import java.util.UUID

class IdleModeWorkRequest(id: UUID, workSpec: WorkSpec, tags: Set<String>) :
    BaseWorkRequest(id, workSpec, tags) {

    class Builder(workerClass: Class<*>) : BaseWorkRequest.Builder(workerClass) {
        override fun buildInternal(): BaseWorkRequest {
            // Throws only when backoff criteria were set and workSpec.j.d is true.
            if (backoffCriteriaSet && workSpec.j.d) {
                throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
            }
            return IdleModeWorkRequest(id, workSpec, tags)
        }

        override fun getThis(): BaseWorkRequest.Builder {
            return this
        }
    }
}
