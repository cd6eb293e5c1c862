/*
 * Converts CreateSignupSessionRequest to and from JSON for Moshi. Reading walks the object once,
 * matches each key by its index in options, stores values in nullable locals and skips unknown
 * keys. After the object closes, it builds the request and fails on any absent required key.
 * Writing emits all ten keys in a fixed order. Values go through stringAdapter, except
 * appUsageTrackingVersion, which uses nullableStringAdapter and is the only field allowed to be
 * null.
 */
package com.garvavia.digasignup.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSignupSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSignupSessionRequest>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches 0 to 9 in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("firstName",
            "lastName", "dateOfBirth", "termsAndConditionsVersion", "appUsageTrackingVersion", "email",
            "password", "language", "consentSendingDrReports", "consentDtxDataRetention")

    /**
     * Both adapters are String adapters fetched once from moshi; the last argument only names the
     * property in lookup error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "appUsageTrackingVersion")

    override fun fromJson(reader: JsonReader): CreateSignupSessionRequest {
        // A null local means the key has not been read yet; if a key appears twice, the later
        // value overwrites the earlier one.
        var firstName: String? = null
        var lastName: String? = null
        var dateOfBirth: String? = null
        var termsAndConditionsVersion: String? = null
        var appUsageTrackingVersion: String? = null
        var email: String? = null
        var password: String? = null
        var language: String? = null
        var consentSendingDrReports: String? = null
        var consentDtxDataRetention: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name outside options, which sends control to the skip
            // branch.
            when (reader.selectName(options)) {
                // A JSON null for a required field throws unexpectedNull at once instead of
                // waiting for the missing-property check.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                        "firstName", reader)

                1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                        "lastName", reader)

                2 -> dateOfBirth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateOfBirth",
                        "dateOfBirth", reader)

                3 ->
                    termsAndConditionsVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "termsAndConditionsVersion", "termsAndConditionsVersion", reader)

                // An explicit null is kept as null here, and after reading it cannot be told apart
                // from an absent key.
                4 -> appUsageTrackingVersion = nullableStringAdapter.fromJson(reader)
                5 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                6 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password",
                        reader)

                7 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                        "language", reader)

                8 ->
                    consentSendingDrReports = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "consentSendingDrReports", "consentSendingDrReports", reader)

                9 ->
                    consentDtxDataRetention = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "consentDtxDataRetention", "consentDtxDataRetention", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards any nested object or array under the unknown key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before construction, so the reader sits past this
        // object even when construction then throws.
        reader.endObject()
        // For example, input with every key except email reads through and then fails here with
        // missingProperty for email, while input lacking only appUsageTrackingVersion yields a
        // request with that field null.
        return CreateSignupSessionRequest(
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                dateOfBirth = dateOfBirth ?: throw Util.missingProperty("dateOfBirth",
                        "dateOfBirth", reader),
                termsAndConditionsVersion = termsAndConditionsVersion ?: throw Util.missingProperty(
                        "termsAndConditionsVersion", "termsAndConditionsVersion", reader),
                appUsageTrackingVersion = appUsageTrackingVersion,
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                consentSendingDrReports = consentSendingDrReports ?: throw Util.missingProperty(
                        "consentSendingDrReports", "consentSendingDrReports", reader),
                consentDtxDataRetention = consentDtxDataRetention
                        ?: throw Util.missingProperty("consentDtxDataRetention", "consentDtxDataRetention",
                                reader
                        )
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateSignupSessionRequest?) {
        // A null request is rejected, so callers that need nulls must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each name immediately followed by its
        // value.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("dateOfBirth")
        stringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("termsAndConditionsVersion")
        stringAdapter.toJson(writer, value.termsAndConditionsVersion)
        writer.name("appUsageTrackingVersion")
        nullableStringAdapter.toJson(writer, value.appUsageTrackingVersion)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("consentSendingDrReports")
        stringAdapter.toJson(writer, value.consentSendingDrReports)
        writer.name("consentDtxDataRetention")
        stringAdapter.toJson(writer, value.consentDtxDataRetention)
        writer.endObject()
    }

    /**
     * Returns a fixed label that does not depend on any instance data; 48 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(CreateSignupSessionRequest)")
    }
}
