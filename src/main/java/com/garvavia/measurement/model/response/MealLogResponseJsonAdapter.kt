/*
 * Reads and writes MealLogResponse as a JSON object, delegating each property to a per-type
 * adapter looked up once from the Moshi instance. fromJson collects values in nullable locals as
 * keys arrive in any order and builds the response only after the object closes. A required key
 * holding JSON null fails at once with unexpectedNull, while a required key never seen fails at
 * the end with missingProperty. toJson writes the properties in declaration order through the same
 * adapters.
 */
package com.garvavia.measurement.model.response

import com.garvavia.common.model.NetworkMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MealLogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MealLogResponse>() {

    /**
     * Indices here drive the when in fromJson; inserting a name before "metadata" would route the
     * new key to the metadata branch (index 9) and metadata's value to the aiAnalysis branch
     * (index 10).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "uuid", "created", "referenceDate", "lastModified",
        "ownerUserId", "reporterUserId", "description", "imageId", "metadata", "aiAnalysis",
    )

    /**
     * Shared by id, ownerUserId and reporterUserId; the trailing name argument of each lookup is a
     * label, not a JSON key.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastModified")
    /**
     * Types.newParameterizedType builds the List<NetworkMetadata> type at runtime so Moshi returns
     * a list adapter that reads each element with the NetworkMetadata adapter.
     */
    private val metadataAdapter: JsonAdapter<List<NetworkMetadata>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkMetadata::class.java), emptySet(), "metadata")

    private val mealAiAnalysisAdapter: JsonAdapter<MealAiAnalysisResponse?> =
        moshi.adapter(MealAiAnalysisResponse::class.java, emptySet(), "mealAiAnalysis")

    override fun fromJson(reader: JsonReader): MealLogResponse {
        var id: Long? = null
        var uuid: String? = null
        var created: String? = null
        var referenceDate: String? = null
        var lastModified: String? = null
        var ownerUserId: Long? = null
        var reporterUserId: Long? = null
        var description: String? = null
        var imageId: String? = null
        var metadata: List<NetworkMetadata>? = null
        var mealAiAnalysis: MealAiAnalysisResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key throws here, mid-object, e.g. {"id": null,
                // ...} fails at id even if every later key is valid.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                2 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                3 -> referenceDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceDate", "referenceDate", reader)
                4 -> lastModified = nullableStringAdapter.fromJson(reader)
                5 -> ownerUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerUserId", "ownerUserId", reader)
                6 -> reporterUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reporterUserId", "reporterUserId", reader)
                7 -> description = nullableStringAdapter.fromJson(reader)
                8 -> imageId = nullableStringAdapter.fromJson(reader)
                9 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                10 -> mealAiAnalysis = mealAiAnalysisAdapter.fromJson(reader)
                -1 -> {
                    // Skips an unknown key with its whole value; a duplicate known key overwrites
                    // the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked only now, e.g. a body without "uuid" reaches this call
        // with uuid still null and fails with missingProperty, while absent optional keys pass
        // through as null.
        return MealLogResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            referenceDate = referenceDate ?: throw Util.missingProperty("referenceDate", "referenceDate", reader),
            lastModified = lastModified,
            ownerUserId = ownerUserId ?: throw Util.missingProperty("ownerUserId", "ownerUserId", reader),
            reporterUserId = reporterUserId ?: throw Util.missingProperty("reporterUserId", "reporterUserId", reader),
            description = description,
            imageId = imageId,
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            mealAiAnalysis = mealAiAnalysis,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MealLogResponse?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // Written names mirror options and the @Json names on MealLogResponse, so the output can
        // be read back by fromJson.
        writer.name("id"); longAdapter.toJson(writer, value_.id)
        writer.name("uuid"); stringAdapter.toJson(writer, value_.uuid)
        writer.name("created"); stringAdapter.toJson(writer, value_.created)
        writer.name("referenceDate"); stringAdapter.toJson(writer, value_.referenceDate)
        writer.name("lastModified"); nullableStringAdapter.toJson(writer, value_.lastModified)
        writer.name("ownerUserId"); longAdapter.toJson(writer, value_.ownerUserId)
        writer.name("reporterUserId"); longAdapter.toJson(writer, value_.reporterUserId)
        writer.name("description"); nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageId"); nullableStringAdapter.toJson(writer, value_.imageId)
        writer.name("metadata"); metadataAdapter.toJson(writer, value_.metadata)
        writer.name("aiAnalysis"); mealAiAnalysisAdapter.toJson(writer, value_.mealAiAnalysis)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("MealLogResponse")
        append(')')
    }
}
