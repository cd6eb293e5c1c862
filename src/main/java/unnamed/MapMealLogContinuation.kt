/*
 * Holds the paused state of a mapMealLog call: the listed fields store its working values across
 * suspension points, and resuming re-enters mapMealLog with this object.
 */
package unnamed

import com.garvavia.measurement.model.response.MealLogResponse
import java.time.ZonedDateTime
import java.util.Collection
import java.util.Iterator
import java.util.LinkedHashMap
import java.util.Set

class MapMealLogContinuation(
    private val mapper: MealLogMapper,
    completion: BaseContinuation?,
) : BaseContinuation(completion) {

    var timestamp = 0L
    var userId: String? = null
    var startTime: ZonedDateTime? = null
    var loggedBy: String? = null
    var loggedAt: ZonedDateTime? = null
    var createdAt: ZonedDateTime? = null
    var mealId: String? = null
    var mealName: String? = null
    var mealType: MealLogMetadata? = null
    var category: String? = null
    var nutritionSummary: ActivitySource? = null
    var ingredientIds: Set<*>? = null
    var tags: Set<*>? = null
    var notes: String? = null
    var entries: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var items: Collection<*>? = null
    var response: MealLogResponse? = null
    var nutrients: LinkedHashMap<*, *>? = null
    var source: MealLogMapper? = null

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = run {
        this.result = result.raw
        // Sets the highest bit of label while keeping the lower bits, so the stored step number
        // survives; the call below passes null as its first argument and this object as its
        // continuation.
        this.label = this.label or Int.MIN_VALUE
        mapper.mapMealLog(null, this)
    }
}
