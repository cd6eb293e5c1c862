package unnamed

import com.garvavia.database.entity.MessageReferenceDbEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A class for converting a list of {@link MessageReferenceDbEntity} to/from JSON strings
 */
internal class MessageReferenceJsonMapper {
    private val adapter: JsonAdapter<List<MessageReferenceDbEntity>>

    init {
        // A parameterized type is needed because List's element type is erased at runtime.
        adapter = Moshi.Builder()
            .build()
            .adapter(
                Types.newParameterizedType(
                    List::class.java,
                    MessageReferenceDbEntity::class.java
                )
            )
    }

    /** @return null if [refs] is null or empty, or json-serialized list otherwise */
    fun toJsonOrNull(refs: List<MessageReferenceDbEntity>?): String? =
        refs?.takeIf { it.isNotEmpty() }?.let { adapter.toJson(it) }

    /**
     * @return list of message references extracted from the formatted string, or empty list if null
     * or blank
     */
    fun fromJsonOrEmpty(json: String?): List<MessageReferenceDbEntity> {
        // Null and blank strings both give an empty list, since Moshi can't read an empty
        // document.
        if (json.isNullOrBlank()) {
            return listOf()
        }
        // A JSON null literal also maps to an empty list; malformed JSON still throws.
        return adapter.fromJson(json) ?: listOf()
    }
}
