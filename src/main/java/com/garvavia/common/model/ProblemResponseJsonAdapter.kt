/*
 * Maps ProblemResponse to a JSON object with optional string fields type, title and detail, any of
 * which may be absent or null. fromJson records in a bit mask which names appeared, then uses the
 * mask to choose between the plain constructor and the defaults-aware one, caching the latter
 * after its first lookup. toJson always writes all three names, nulls included.
 */
package com.garvavia.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProblemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProblemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "detail")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * Volatile, so a constructor found on one thread is visible to the others. Two threads may
     * both look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<ProblemResponse>? = null

    @Suppress("NullableProblems")
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProblemResponse").append(')') }

    public override fun fromJson(reader: JsonReader): ProblemResponse {
        var type: String? = null
        var title: String? = null
        var detail: String? = null
        // Starts with all bits set. Bits 0, 1 and 2 are cleared when type, title and detail are
        // read, so a bit that is still set marks a parameter that takes its default.
        var mask = -1
        val result: ProblemResponse
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    detail = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the three low bits can be cleared, so 0xfffffff8 means every field was seen.
        // Example: {"title":"x"} leaves the mask at 0xfffffffd, so the reflective path runs with
        // type and detail defaulted to null.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = ProblemResponse(
                type = type,
                title = title,
                detail = detail
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ProblemResponse> = this.constructorRef ?:
                ProblemResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The trailing null fills the default-constructor marker parameter.
            result = localConstructor.newInstance(
                type,
                title,
                detail,
                mask,
                null
            )
        }
        return result
    }

    public override fun toJson(writer: JsonWriter, `value_`: ProblemResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, `value_`.type)
        writer.name("title")
        stringAdapter.toJson(writer, `value_`.title)
        writer.name("detail")
        stringAdapter.toJson(writer, `value_`.detail)
        writer.endObject()
    }
}
