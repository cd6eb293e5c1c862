/*
 * Continuation for the repository's fetchAllCourses: on resume it keeps the raw result, sets
 * label's top bit and calls fetchAllCourses again with 0, itself and null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.garvavia.discover.model.UserCoursesResponse

class FetchAllCoursesContinuation(val receiver: DiscoverRepositoryImplementation, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
	var state: Any? = null
	var response: UserCoursesResponse? = null
	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.raw
		label = label or Int.MIN_VALUE
		return receiver.fetchAllCourses(0, this, null)
	}
}
