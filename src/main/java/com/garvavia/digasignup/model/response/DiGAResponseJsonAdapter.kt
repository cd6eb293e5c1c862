/*
 * Converts DiGAResponse to and from JSON, mapping snake_case keys to constructor parameters.
 * fromJson reads keys in any order into locals and fails on an explicit null for any of the eight
 * required fields. A bitmask records whether prescription_limit appeared. If it appeared, the
 * plain constructor is called. If it did not, a Kotlin default-argument constructor found by
 * reflection is called so the declared default applies. toJson writes all nine keys in a fixed
 * order.
 */
package com.garvavia.digasignup.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DiGAResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiGAResponse>() {
    /**
     * The index of each name here is the value selectName returns, and the when branches in
     * fromJson depend on it; for example, prescription_limit is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "diga_id", "diga_name", "diga_localized_title", "diga_localized_description", "diga_banner_url", "diga_info_url", "diga_represcription_info_url", "prescription_limit")
    /**
     * Adapter for the primitive id; stringAdapter below is reused for all seven required string
     * fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "diGAId")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "prescriptionLimit")

    /**
     * Caches the default-argument constructor after the first lookup; volatile so other threads
     * see the stored reference, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DiGAResponse>? = null

    override fun fromJson(reader: JsonReader): DiGAResponse {
        var id: Long? = null
        var diGAId: String? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var bannerUrl: String? = null
        var infoUrl: String? = null
        var represcriptionInfoUrl: String? = null
        var prescriptionLimit: Int? = null
        // Starts with every bit set, meaning every defaultable parameter takes its default; only
        // bit 8, for prescriptionLimit, is ever cleared.
        var localMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each required field throws unexpectedNull as soon as the JSON holds null for
                    // it, naming both the Kotlin property and the JSON key.
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    diGAId = stringAdapter.fromJson(reader)
                    if (diGAId == null) {
                        throw Util.unexpectedNull("diGAId", "diga_id", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "diga_name", reader)
                    }
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "diga_localized_title", reader)
                    }
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "diga_localized_description", reader)
                    }
                }
                5 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                    if (bannerUrl == null) {
                        throw Util.unexpectedNull("bannerUrl", "diga_banner_url", reader)
                    }
                }
                6 -> {
                    infoUrl = stringAdapter.fromJson(reader)
                    if (infoUrl == null) {
                        throw Util.unexpectedNull("infoUrl", "diga_info_url", reader)
                    }
                }
                7 -> {
                    represcriptionInfoUrl = stringAdapter.fromJson(reader)
                    if (represcriptionInfoUrl == null) {
                        throw Util.unexpectedNull("represcriptionInfoUrl", "diga_represcription_info_url", reader)
                    }
                }
                8 -> {
                    prescriptionLimit = nullableIntAdapter.fromJson(reader)
                    // Clears bit 8 because prescriptionLimit is the ninth constructor parameter: 1
                    // shl 8 is 0x100, and -1 without that bit is 0xfffffeff. The bit is cleared
                    // even when the value is JSON null, so an explicit null is kept as a given
                    // value rather than replaced by the default.
                    localMask = 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // True only when prescription_limit was present, so every argument is known and the
        // ordinary constructor can be used without reflection.
        if (localMask == 0xfffffeff.toInt()) {
            // A key absent from the JSON leaves its local null and is reported by missingProperty;
            // these checks also smart-cast the locals to non-null for the constructor call.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (diGAId == null) {
                throw Util.missingProperty("diGAId", "diga_id", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "diga_name", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "diga_localized_title", reader)
            }
            if (description == null) {
                throw Util.missingProperty("description", "diga_localized_description", reader)
            }
            if (bannerUrl == null) {
                throw Util.missingProperty("bannerUrl", "diga_banner_url", reader)
            }
            if (infoUrl == null) {
                throw Util.missingProperty("infoUrl", "diga_info_url", reader)
            }
            if (represcriptionInfoUrl == null) {
                throw Util.missingProperty("represcriptionInfoUrl", "diga_represcription_info_url", reader)
            }
            return DiGAResponse(
                id = id,
                diGAId = diGAId,
                name = name,
                title = title,
                description = description,
                bannerUrl = bannerUrl,
                infoUrl = infoUrl,
                represcriptionInfoUrl = represcriptionInfoUrl,
                prescriptionLimit = prescriptionLimit
            )
        } else {
            // The parameter list is the nine declared types followed by an int mask and the
            // marker, which matches the synthetic constructor Kotlin generates for default
            // arguments.
            val localConstructor = constructorRef ?: DiGAResponse::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

            // Runs the same required-field checks as the plain branch, after the constructor has
            // been obtained and cached.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (diGAId == null) {
                throw Util.missingProperty("diGAId", "diga_id", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "diga_name", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "diga_localized_title", reader)
            }
            if (description == null) {
                throw Util.missingProperty("description", "diga_localized_description", reader)
            }
            if (bannerUrl == null) {
                throw Util.missingProperty("bannerUrl", "diga_banner_url", reader)
            }
            if (infoUrl == null) {
                throw Util.missingProperty("infoUrl", "diga_info_url", reader)
            }
            if (represcriptionInfoUrl == null) {
                throw Util.missingProperty("represcriptionInfoUrl", "diga_represcription_info_url", reader)
            }
            // localMask is still -1 here. The synthetic constructor reads only the bits of
            // parameters that have defaults, so only prescriptionLimit is replaced by its default
            // null, and the value passed for it is ignored.
            return localConstructor.newInstance(
                id,                      // id
                diGAId,                  // diGAId
                name,                    // name
                title,                   // title
                description,             // description
                bannerUrl,               // bannerUrl
                infoUrl,                 // infoUrl
                represcriptionInfoUrl,   // represcriptionInfoUrl
                prescriptionLimit,       // prescriptionLimit (puede ser null)
                localMask,               // mask interno de campos por defecto
                null                     // DefaultConstructorMarker (no usado)
            )
        }
    }

    /**
     * Writes all nine keys in the order of options from the data class properties; a null value is
     * rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value: DiGAResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("diga_id")
        stringAdapter.toJson(writer, value.diGAId)

        writer.name("diga_name")
        stringAdapter.toJson(writer, value.name)

        writer.name("diga_localized_title")
        stringAdapter.toJson(writer, value.title)

        writer.name("diga_localized_description")
        stringAdapter.toJson(writer, value.description)

        writer.name("diga_banner_url")
        stringAdapter.toJson(writer, value.bannerUrl)

        writer.name("diga_info_url")
        stringAdapter.toJson(writer, value.infoUrl)

        writer.name("diga_represcription_info_url")
        stringAdapter.toJson(writer, value.represcriptionInfoUrl)

        writer.name("prescription_limit")
        nullableIntAdapter.toJson(writer, value.prescriptionLimit)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiGAResponse)"
}
