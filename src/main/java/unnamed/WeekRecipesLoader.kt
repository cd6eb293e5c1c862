/*
 * Fetches tasks from one week before to one week after today and maps the response body into habit
 * items, e.g. today the 10th gives the 3rd to the 17th.
 */
package unnamed

class WeekRecipesLoader(
    private val api: TasksApi,
    private val consumer: HabitCalendarMapper,
    private val calendar: DateTimeHelper,
) {

    suspend fun loadRecipesAroundToday(): Any? {
        val from = calendar.formatDate(calendar.today().minusWeeks(1), BackendDateFormat.instance)
        val to = calendar.formatDate(calendar.today().plusWeeks(1), BackendDateFormat.instance)
        val response = api.getTasks(from, to)
        return consumer.buildHabitItems(response.requireBody())
    }
}
