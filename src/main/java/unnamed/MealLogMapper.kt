package unnamed

import com.garvavia.common.model.NetworkMetadata
import com.garvavia.measurement.model.response.MealLogResponse
import java.time.temporal.ChronoUnit

/**
 * One class serves two roles chosen by constructor. Each method casts source or delegate to its
 * own role's types, so calling a method of the other role throws ClassCastException.
 */
class MealLogMapper {

    /** The text for the node builder, or the [TimeConverter] for meal log mapping. */
    @JvmField
    val source: Any

    /** The node factory for the node builder, or the [AiMealAnalysisMapper] for meal log mapping. */
    @JvmField
    val delegate: Any

    constructor(text: String) {
        source = text
        delegate = AW0.a
    }

    constructor(timeConverter: TimeConverter, analysisMapper: AiMealAnalysisMapper) {
        source = timeConverter
        delegate = analysisMapper
    }

    fun buildCompositeNode(type: fP0, children: ArrayList<Any>): mR {
        // The cast only checks the role: it throws if this instance was built for meal log
        // mapping.
        delegate as AW0
        if (type == Bf1.d || type == Bf1.g) {
            return V31(type, children)
        }
        val listItemType = Bf1.q
        if (type == listItemType) {
            return b41(listItemType, children)
        }
        return mR(type, children)
    }

    /** Text leaves are split at each newline, which becomes a leaf of its own. */
    fun buildLeafNodes(type: fP0, start: Int, end: Int): List<U11> {
        val textType = Ff1.M
        if (type == textType) {
            val result = ArrayList<U11>()
            var position = start
            while (position < end) {
                delegate as AW0
                val text = source as String
                var newline = -1
                for (index in position until end) {
                    if (text[index] == '\n') {
                        newline = index
                        break
                    }
                }
                if (newline == -1) {
                    break
                }
                // Two newlines in a row give only newline leaves, with no empty text leaf between
                // them.
                if (newline > position) {
                    result.add(U11(textType, position, newline))
                }
                position = newline + 1
                // A newline leaf always covers exactly one character.
                result.add(U11(Ff1.p, newline, position))
            }
            if (end > position) {
                result.add(U11(textType, position, end))
            }
            return result
        }
        // Any other type becomes one leaf over the whole range.
        return listOf(U11(type, start, end))
    }

    suspend fun map(
        responses: List<MealLogResponse>,
    ): List<LoggedMealEntry> {
        return responses.map { response ->
            val timeConverter = source as TimeConverter
            val timeStamp = timeConverter.parseZonedDateTimeOrNow(response.timestamp)
            val updatedAt = response.updatedAt
            // The meal time comes from the last change, and the label from timestamp.
            val modifiedAt = response.modifiedAt ?: updatedAt
            val mealTime = timeConverter.parseZonedDateTimeOrNow(modifiedAt)
            val mealTimeLabel = timeConverter.formatTime(timeStamp)
            val loggedAt = timeConverter.parseZonedDateTimeOrNow(updatedAt)

            // Split the values of the known metadata keys
            val metadata = HashMap<MealMetadataKey, List<String>>()
            // If a key appears twice, the later item overwrites the earlier one.
            for (metadataItem in response.metadata) {
                when (metadataItem.key) {
                    MealMetadataKey.Healthiness.networkKey() ->
                        metadata[MealMetadataKey.Healthiness] = splitValues(metadataItem)
                    MealMetadataKey.Mindfulness.networkKey() ->
                        metadata[MealMetadataKey.Mindfulness] = splitValues(metadataItem)
                    MealMetadataKey.AppetiteLevel.networkKey() ->
                        metadata[MealMetadataKey.AppetiteLevel] = splitValues(metadataItem)
                    MealMetadataKey.MealType.networkKey() ->
                        metadata[MealMetadataKey.MealType] = splitValues(metadataItem)
                    MealMetadataKey.ModelVersion.networkKey() ->
                        metadata[MealMetadataKey.ModelVersion] = splitValues(metadataItem)
                    MealMetadataKey.ParentId.networkKey() ->
                        metadata[MealMetadataKey.ParentId] = splitValues(metadataItem)
                    MealMetadataKey.AiMealDescription.networkKey() ->
                        metadata[MealMetadataKey.AiMealDescription] = splitValues(metadataItem)
                }
            }

            // Extract metadata values
            val metadataKeys = MealMetadataKey.entries.map { it.networkKey() }
            // This shadows the source property for the rest of the lambda, which is why the time
            // converter is read above.
            val source = DataSource.MANUAL
            val healthiness = metadata[MealMetadataKey.Healthiness]?.toSet() ?: emptySet()
            val mindfulness = metadata[MealMetadataKey.Mindfulness]?.toSet() ?: emptySet()
            // split always returns at least one element, so get(0) never throws. An empty value
            // gives "", and only the first of several values is kept.
            val appetiteLevel = metadata[MealMetadataKey.AppetiteLevel]?.get(0)
            val mealType = metadata[MealMetadataKey.MealType]?.get(0)
            val version = metadata[MealMetadataKey.ModelVersion]?.get(0)
            val parentId = metadata[MealMetadataKey.ParentId]?.get(0)
            val mealMetadata = MealLogMetadata(
                parentId = parentId?.toLong(),
                aiDescription = metadata[MealMetadataKey.AiMealDescription]?.get(0),
            )

            // Keep only the metadata whose keys are not known entries
            val fullMetadataMap = response.metadata.associate { metadataItem ->
                metadataItem.key to metadataItem.value
            }.filterKeys { key ->
                key !in metadataKeys
            }

            // The processing flag counts whole minutes: 59 seconds after the last change gives 0,
            // so it is still true. A last change in the future gives a negative count and is also
            // true.
            LoggedMealEntry(
                response.id,
                mealTimeLabel,
                loggedAt,
                timeStamp,
                source,
                response.note,
                response.description,
                version,
                mealType,
                appetiteLevel,
                mindfulness,
                healthiness,
                mealMetadata,
                response.aiAnalysis?.let { (delegate as AiMealAnalysisMapper).mapResponse(it) },
                // Without an analysis, the meal counts as still being processed for a minute after its last change
                response.aiAnalysis == null && ChronoUnit.MINUTES.between(mealTime, timeConverter.now()) < 1,
                fullMetadataMap,
            )
        }
    }

    companion object {

        /**
         * "a;;b" gives ["a", "", "b"]. Empty segments are kept and nothing is trimmed.
         */
        @JvmStatic
        fun splitValues(metadata: NetworkMetadata): List<String> = metadata.value.split(";")
    }
}
