/*
 * Suspend block that builds a MealLog2 display model from a MealLog, using the mapper's
 * dependencies for the image URL, the date title, the meal items and the update payload. It reads
 * nothing from the coroutine scope it receives.
 */
package unnamed

import com.garvavia.common.meal.model.UpdateMealLog
import kotlinx.coroutines.CoroutineScope
import java.util.Arrays
import java.util.Locale

class DietTrendsMealLogMapping(
    private val source: MealLog,
    private val mapperDeps: DietTrendsMealLogMapper,
) : suspend (CoroutineScope) -> MealLog2 {

    override suspend fun invoke(scope: CoroutineScope): MealLog2 {
        val source = this.source
        val mapperDeps = this.mapperDeps
        val it_imageId = source.imageId
        val format: String?
        if (it_imageId != null) {
            val location = Locale.ENGLISH
            val apis = mapperDeps.configProvider.get().imageUrlFormat
            // The configured image URL format gets the image id and the string "false" as its two
            // arguments; with no image id the URL stays null.
            format = String.format(location, apis, *Arrays.copyOf(arrayOf<Any?>(it_imageId, "false"), 2))
        } else {
            format = null
        }
        val referenceDate = source.referenceDate
        val localDate = referenceDate.toLocalDate()
        val dateTimeFormatter = mapperDeps.dateFormatter
        val day = if (dateTimeFormatter.isYesterday(localDate)) {
            mapperDeps.strings.getString(com.garvavia.diga.R.string.yesterday)
        } else {
            dateTimeFormatter.formatDate(localDate, DateFormat2.WeekDayAndMonthDate)
        }
        // For a log from yesterday this gives the yesterday string, a comma and a space, then the
        // formatted time; other days use the weekday and month date instead.
        val title = day + ", " + mapperDeps.dateFormatter.formatTime(referenceDate)
        val description = source.description
        val content = mapperDeps.mealItemsMapper.map(source)
        val log: UpdateMealLog = mapperDeps.updateMealLogMapper.map(source)
        return MealLog2(title, format, description, content, log)
    }
}
