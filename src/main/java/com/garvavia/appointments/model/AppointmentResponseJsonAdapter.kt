/*
 * Converts AppointmentResponse to and from JSON with Moshi. fromJson streams a single object and
 * matches each key to a fixed name table by index. It keeps the values in locals and builds the
 * response only after the object closes. toJson writes all eleven keys in a fixed order. Both
 * directions hand value conversion to three adapters that are looked up from the Moshi instance at
 * construction.
 */
package com.garvavia.appointments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.StringBuilderUtil

class AppointmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentResponse>() {
    /**
     * Each name's position here is its branch number in the when inside fromJson. Reordering this
     * list without renumbering those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "startDateTime",
        "eventType",
        "durationMinutes",
        "coachFirstName",
        "coachLastName",
        "street",
        "city",
        "zipCode",
        "locationName",
        "videoCallUrl",
        "schedulerUrl"
    )

    /**
     * Shared by startDateTime and eventType, whose null results fromJson rejects itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "startDateTime"
    )

    /**
     * Looked up by the primitive int type and used only for durationMinutes.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "durationMinutes"
    )

    /**
     * Serves the eight optional string fields, whose results fromJson stores without any null
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "coachFirstName"
    )

    /**
     * Every field starts as null so the checks after the loop can tell which required keys never
     * appeared. A key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AppointmentResponse {
        var startDateTime: String? = null
        var eventType: String? = null
        var durationMinutes: Int? = null
        var coachFirstName: String? = null
        var coachLastName: String? = null
        var street: String? = null
        var city: String? = null
        var zipCode: String? = null
        var locationName: String? = null
        var videoCallUrl: String? = null
        var schedulerUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    startDateTime = stringAdapter.fromJson(reader)
                    // A required key that is present with a null value fails here, reported at the
                    // reader's position, instead of being treated as missing.
                    if (startDateTime == null) {
                        throw Util.unexpectedNull(
                            "startDateTime", "startDateTime",
                            reader
                        )
                    }
                }
                1 -> {
                    eventType = stringAdapter.fromJson(reader)
                    if (eventType == null) {
                        throw Util.unexpectedNull(
                            "eventType", "eventType",
                            reader
                        )
                    }
                }
                2 -> {
                    durationMinutes = intAdapter.fromJson(reader)
                    if (durationMinutes == null) {
                        throw Util.unexpectedNull(
                            "durationMinutes",
                            "durationMinutes", reader
                        )
                    }
                }
                // For optional fields, null and absent end the same way: the property stays null.
                3 -> coachFirstName = nullableStringAdapter.fromJson(reader)
                4 -> coachLastName = nullableStringAdapter.fromJson(reader)
                5 -> street = nullableStringAdapter.fromJson(reader)
                6 -> city = nullableStringAdapter.fromJson(reader)
                7 -> zipCode = nullableStringAdapter.fromJson(reader)
                8 -> locationName = nullableStringAdapter.fromJson(reader)
                9 -> videoCallUrl = nullableStringAdapter.fromJson(reader)
                10 -> schedulerUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so required keys may appear anywhere in the object.
        // For example, {"eventType":"x","durationMinutes":30} fails here because startDateTime is
        // missing.
        if (startDateTime == null) {
            throw Util.missingProperty("startDateTime", "startDateTime", reader)
        }
        if (eventType == null) {
            throw Util.missingProperty("eventType", "eventType", reader)
        }
        if (durationMinutes == null) {
            throw Util.missingProperty(
                "durationMinutes", "durationMinutes",
                reader
            )
        }
        // The checks above smart-cast the required locals to non-null types for this constructor
        // call.
        return AppointmentResponse(
            startDateTime = startDateTime,
            eventType = eventType,
            durationMinutes = durationMinutes,
            coachFirstName = coachFirstName,
            coachLastName = coachLastName,
            street = street,
            city = city,
            zipCode = zipCode,
            locationName = locationName,
            videoCallUrl = videoCallUrl,
            schedulerUrl = schedulerUrl
        )
    }

    /**
     * A null value is refused outright instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AppointmentResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("startDateTime")
        stringAdapter.toJson(writer, value.startDateTime)
        writer.name("eventType")
        stringAdapter.toJson(writer, value.eventType)
        writer.name("durationMinutes")
        intAdapter.toJson(writer, value.durationMinutes)
        // Optional names are always written. Whether a null value then appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("coachFirstName")
        nullableStringAdapter.toJson(writer, value.coachFirstName)
        writer.name("coachLastName")
        nullableStringAdapter.toJson(writer, value.coachLastName)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value.locationName)
        writer.name("videoCallUrl")
        nullableStringAdapter.toJson(writer, value.videoCallUrl)
        writer.name("schedulerUrl")
        nullableStringAdapter.toJson(writer, value.schedulerUrl)
        writer.endObject()
    }

    override fun toString(): String = StringBuilderUtil.build(
        41,
        "GeneratedJsonAdapter(AppointmentResponse)",
        "toString(...)"
    )
}
