/*
 * Converts between a JSON object and FeaturesResponse with Moshi, using one JSON key per
 * constructor parameter. fromJson matches each key through options and reads its value with one of
 * six child adapters that several keys share. For each key it reads, it clears that key's bit in
 * mask0. The mask then picks the constructor: the plain one when all eighteen keys appeared,
 * otherwise a reflectively found one that fills the absent parameters with their declared
 * defaults. toJson writes all eighteen keys back in the same order, and the JSON key
 * subscriptionEndsAt maps to the property subscriptionEndDate in both directions.
 */
package com.garvavia.featuresConfiguration.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

/**
 * The child adapters are resolved from the given Moshi once, when the adapter is built, and every
 * later read and write reuses them.
 */
class FeaturesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeaturesResponse>() {
    // Synthetic constructor taking the default-value mask, looked up once.
    @Volatile
    private var cachedConstructor: Constructor<FeaturesResponse>? = null

    /**
     * The position of each name here is the index selectName returns, and it is also the mask0 bit
     * that fromJson clears for that key: index 0 is bit 0 and index 17 is bit 17. Reordering or
     * inserting a name means renumbering both the when branches and their masks. The list holds
     * JSON keys, so it has subscriptionEndsAt, not the property name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userId",
            "uuid",
            "firstName",
            "lastName",
            "dateOfBirth",
            "tenantId",
            "showAppOnboarding",
            "acceptedAppUsageTrackingPolicy",
            "enabledFunctionalities",
            "displayTermsAndConditions",
            "latestAppUsageTrackingPolicy",
            "chats",
            "appOnboardingDateFinished",
            "dietRequirementsSubmitted",
            "consentDtxDataRetention",
            "consentSendingDrReports",
            "subscriptionEndsAt",
            "prescriptionNumber",
        )

    /**
     * Requested with the Kotlin Long class, which maps to the primitive long, and fromJson turns a
     * null result for userId into an exception.
     */
    private val userIdAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "userId",
        )

    /**
     * This one adapter reads all eleven String keys, even though it is requested under the name
     * uuid.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uuid",
        )

    /**
     * Uses the boxed Integer class so the two keys it reads, tenantId and prescriptionNumber, can
     * hold null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "tenantId",
        )

    /**
     * Shared by showAppOnboarding and dietRequirementsSubmitted, and fromJson rejects a null
     * result for both.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "showAppOnboarding",
        )

    /**
     * Both list adapters build their element type with Types.newParameterizedType, so Moshi reads
     * each element through the adapter for FunctionalityResponse or ChatResponse.
     */
    private val functionalitiesAdapter: JsonAdapter<List<FunctionalityResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FunctionalityResponse::class.java,
            ),
            emptySet(),
            "enabledFunctionalities",
        )

    private val chatsAdapter: JsonAdapter<List<ChatResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChatResponse::class.java,
            ),
            emptySet(),
            "chats",
        )

    override fun toString(): String = "GeneratedJsonAdapter(FeaturesResponse)"

    /**
     * Reads one JSON object in a single pass, where every known key overwrites its local and
     * clears its bit. A repeated key keeps its last value. Example: a body holding only userId and
     * chats gives mask0 = -1 & ~0x1 & ~0x800 = 0xfffff7fe. That differs from 0xfffc0000, so the
     * reflective constructor is used.
     */
    override fun fromJson(reader: JsonReader): FeaturesResponse {
        // userId, showAppOnboarding and dietRequirementsSubmitted start at 0L and false rather
        // than null because they go to primitive constructor parameters, and reflection cannot
        // unbox null. When the key is absent, its set mask bit makes the constructor ignore this
        // placeholder.
        var userId: Long? = 0L
        var uuid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var dateOfBirth: String? = null
        var tenantId: Int? = null
        var showAppOnboarding: Boolean? = false
        var acceptedAppUsageTrackingPolicy: String? = null
        var enabledFunctionalities: List<FunctionalityResponse>? = null
        var displayTermsAndConditions: String? = null
        var latestAppUsageTrackingPolicy: String? = null
        var chats: List<ChatResponse>? = null
        var appOnboardingDateFinished: String? = null
        var dietRequirementsSubmitted: Boolean? = false
        var consentDtxDataRetention: String? = null
        var consentSendingDrReports: String? = null
        var subscriptionEndsAt: String? = null
        var prescriptionNumber: Int? = null
        // mask0 starts with all 32 bits set. Bits 0 to 17 each stand for one key and are cleared
        // as that key is read, while bits 18 to 31 stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for userId throws the exception built by Util.unexpectedNull,
                    // naming the key, instead of storing null.
                    userId = userIdAdapter.fromJson(
                        reader
                    ) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "userId",
                        "userId",
                        reader
                    )
                    // 0xfffffffe clears bit 0. Each later branch clears the bit matching its
                    // option index even when the value it read is null, so an explicit null still
                    // replaces the constructor default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    dateOfBirth = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tenantId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    showAppOnboarding =
                        booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util
                            .unexpectedNull(
                                "showAppOnboarding",
                                "showAppOnboarding",
                                reader
                            )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    acceptedAppUsageTrackingPolicy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // The whole array is read in one call, and functionalitiesAdapter reads each
                    // element as a FunctionalityResponse.
                    enabledFunctionalities = functionalitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    displayTermsAndConditions = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    latestAppUsageTrackingPolicy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    chats = chatsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    appOnboardingDateFinished = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    dietRequirementsSubmitted =
                        booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util
                            .unexpectedNull(
                                "dietRequirementsSubmitted",
                                "dietRequirementsSubmitted",
                                reader
                            )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    consentDtxDataRetention = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    consentSendingDrReports = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // The value of the JSON key subscriptionEndsAt is held in this local and later
                    // passed to the property subscriptionEndDate.
                    subscriptionEndsAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    prescriptionNumber = integerAdapter.fromJson(reader)
                    // 0xfffdffff clears bit 17, the highest key bit, so once every key has been
                    // seen mask0 equals 0xfffc0000.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has bits 0 to 17 cleared, which means all eighteen keys appeared. No default
        // is then needed, and the ordinary constructor runs without reflection.
        if (mask0 == 0xfffc0000.toInt()) {
            // The !! on userId and on the two Booleans cannot fail here, because these locals
            // start non-null and their branches throw rather than assign null.
            return FeaturesResponse(
                userId = userId!!,
                uuid = uuid,
                firstName = firstName,
                lastName = lastName,
                dateOfBirth = dateOfBirth,
                tenantId = tenantId,
                showAppOnboarding = showAppOnboarding!!,
                acceptedAppUsageTrackingPolicy = acceptedAppUsageTrackingPolicy,
                enabledFunctionalities = enabledFunctionalities,
                displayTermsAndConditions = displayTermsAndConditions,
                latestAppUsageTrackingPolicy = latestAppUsageTrackingPolicy,
                chats = chats,
                appOnboardingDateFinished = appOnboardingDateFinished,
                dietRequirementsSubmitted = dietRequirementsSubmitted!!,
                consentDtxDataRetention = consentDtxDataRetention,
                consentSendingDrReports = consentSendingDrReports,
                subscriptionEndDate = subscriptionEndsAt,
                prescriptionNumber = prescriptionNumber
            )
        } else {
            // The class list must match FeaturesResponse's declared parameter order and primitive
            // types exactly, followed by the int mask and marker parameters that Kotlin gives
            // constructors with default arguments. The result is cached, so later calls skip the
            // lookup, and two concurrent first calls at worst both look it up.
            val constructor: Constructor<FeaturesResponse> =
                this.cachedConstructor
                    ?: FeaturesResponse::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.cachedConstructor = it }
            // Arguments follow the same order, with mask0 in the int slot so every parameter whose
            // bit is still set takes its default and the value passed for it is ignored. The final
            // null fills the marker slot.
            return constructor.newInstance(
                userId,
                uuid,
                firstName,
                lastName,
                dateOfBirth,
                tenantId,
                showAppOnboarding,
                acceptedAppUsageTrackingPolicy,
                enabledFunctionalities,
                displayTermsAndConditions,
                latestAppUsageTrackingPolicy,
                chats,
                appOnboardingDateFinished,
                dietRequirementsSubmitted,
                consentDtxDataRetention,
                consentSendingDrReports,
                subscriptionEndsAt,
                prescriptionNumber,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FeaturesResponse?,
    ) {
        // A null FeaturesResponse is refused here, so callers that need to write null must wrap
        // the adapter instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is handed to its adapter in the same order as options, including
        // properties whose value is null.
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("dateOfBirth")
        stringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("tenantId")
        integerAdapter.toJson(writer, value_.tenantId)
        writer.name("showAppOnboarding")
        booleanAdapter.toJson(writer, value_.showAppOnboarding)
        writer.name("acceptedAppUsageTrackingPolicy")
        stringAdapter.toJson(writer, value_.acceptedAppUsageTrackingPolicy)
        writer.name("enabledFunctionalities")
        functionalitiesAdapter.toJson(writer, value_.enabledFunctionalities)
        writer.name("displayTermsAndConditions")
        stringAdapter.toJson(writer, value_.displayTermsAndConditions)
        writer.name("latestAppUsageTrackingPolicy")
        stringAdapter.toJson(writer, value_.latestAppUsageTrackingPolicy)
        writer.name("chats")
        chatsAdapter.toJson(writer, value_.chats)
        writer.name("appOnboardingDateFinished")
        stringAdapter.toJson(writer, value_.appOnboardingDateFinished)
        writer.name("dietRequirementsSubmitted")
        booleanAdapter.toJson(writer, value_.dietRequirementsSubmitted)
        writer.name("consentDtxDataRetention")
        stringAdapter.toJson(writer, value_.consentDtxDataRetention)
        writer.name("consentSendingDrReports")
        stringAdapter.toJson(writer, value_.consentSendingDrReports)
        writer.name("subscriptionEndsAt")
        // subscriptionEndDate is written under subscriptionEndsAt, the key fromJson reads, so a
        // written object reads back with the same value.
        stringAdapter.toJson(writer, value_.subscriptionEndDate)
        writer.name("prescriptionNumber")
        integerAdapter.toJson(writer, value_.prescriptionNumber)
        writer.endObject()
    }
}
