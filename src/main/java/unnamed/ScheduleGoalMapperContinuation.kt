/*
 * Resumption frame for ScheduleGoalDetailsToEditGoalDataMapper.invoke. invokeSuspend stores the
 * resumed value in result, sets the sign bit of label and calls mapper.invoke(null, this) again.
 * The other fields are only declared here, with null, false or zero defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ScheduleGoalMapperContinuation(
    private val mapper: ScheduleGoalDetailsToEditGoalDataMapper,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var goal: GoalDetails? = null
    var title: String? = null
    var description: String? = null
    var isRecurring: Boolean = false
    var periodCount: Int = 0
    var tasks: List<*>? = null
    var startMillis: Long = 0
    var repeatCount: Int = 0
    var schedule: GoalSchedule? = null
    var attributes: LinkedHashMap<Any?, Any?>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // this.result is required because the parameter of the same name shadows the field.
        this.result = result.raw
        this.label = label or Integer.MIN_VALUE
        return mapper.invoke(null, this)
    }
}
