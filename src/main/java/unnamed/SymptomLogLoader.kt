/*
 * Turns logged symptom values into chat list items. Values whose toInt() is zero or below are
 * dropped. Each remaining symptom is named through the unit repository and given a level label
 * through the formatter. A single no-symptoms item is returned when nothing is left. Both
 * constructors fill the same four untyped fields, and buildSymptomList casts them to the types the
 * first constructor takes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.garvavia.diga.R

class SymptomLogLoader {

    val dataStorage: Any
    val network: Any
    val formatter: Any
    private val stringProvider: Any

    constructor(
        resourceRepository: AllowedProvider,
        network: UnitRepository,
        formatter: CanvasScopeWrapper,
        stringProvider: AnswerListener
    ) {
        this.dataStorage = resourceRepository
        this.network = network
        this.formatter = formatter
        this.stringProvider = stringProvider
    }

    constructor(
        dataStorage: DataStorage,
        context: Context,
        contextScope: CoroutineScope,
        fileHelper: Any
    ) {
        this.dataStorage = dataStorage
        this.network = context
        this.formatter = contextScope
        this.stringProvider = fileHelper
    }

    suspend fun buildSymptomList(symptomList: ArrayList<SymptomValue>): List<ChatItem> {
        val validSymptoms = symptomList.filter { it.value.toInt() > 0 }

        val items = validSymptoms.mapNotNull { symptom ->

            val symptomName = (network as UnitRepository).getSubtypeName(SeriesType.SYMPTOMS.seriesId, symptom.symptomTypeId, null)

            // A symptom whose subtype name comes back blank is left out rather than shown without
            // a title.
            if (symptomName.isBlank()) {
                null
            } else {
                ChatItem(
                    title = symptomName,
                    subtitle = (formatter as CanvasScopeWrapper).symptomLevelLabel(symptom.value.toInt())
                )
            }
        }

        // This fallback also applies when every symptom was filtered out or had a blank name, so
        // the result is never empty.
        return items.ifEmpty {
            listOf(ChatItem((stringProvider as AnswerListener).getString(R.string.symptoms_log_no_symptoms), null))
        }
    }

}
