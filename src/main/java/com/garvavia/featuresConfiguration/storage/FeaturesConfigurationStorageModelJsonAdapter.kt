/*
 * Converts FeaturesConfigurationStorageModel to and from a JSON object with Moshi. Each field goes
 * through one of four shared adapters, for strings, integers, booleans or the functionality list,
 * which are built once in the constructor. Reading matches each key against options by position,
 * so the order of names there must stay in step with the numbered branches in fromJson. Reading
 * then calls the primary constructor when both defaulted fields were present, or otherwise a
 * reflected default-filling constructor that is cached in cachedConstructor. Writing emits every
 * property in a fixed order and puts subscriptionEndDate back under the subscriptionEndsAt key.
 */
package com.garvavia.featuresConfiguration.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.StringBuilderUtil
import unnamed.EmptyAnnotationSet

//noinspection unchecked
public class FeaturesConfigurationStorageModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeaturesConfigurationStorageModel>() {
  /**
   * The position of each name is the number selectName returns in fromJson, so inserting or
   * reordering a name shifts every later branch.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "dateOfBirth", "tenantId", "showAppOnboarding", "acceptedAppUsageTrackingPolicy",
      "enabledFunctionalities", "displayTermsAndConditions", "latestAppUsageTrackingPolicy",
      "appOnboardingDateFinished", "dietRequirementsSubmitted", "consentDtxDataRetention",
      "consentSendingDrReports", "subscriptionEndsAt", "prescriptionNumber")

  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      EmptyAnnotationSet.INSTANCE, "firstName")

  public val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      EmptyAnnotationSet.INSTANCE, "tenantId")

  /**
   * Shared by the two required flags, showAppOnboarding and dietRequirementsSubmitted.
   */
  public val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType,
      EmptyAnnotationSet.INSTANCE, "showAppOnboarding")

  public val functionalitiesAdapter: JsonAdapter<List<FeaturesConfigurationStorageModel.FunctionalityStorageModel>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      FeaturesConfigurationStorageModel.FunctionalityStorageModel::class.java),
      EmptyAnnotationSet.INSTANCE, "enabledFunctionalities")

  /**
   * Looked up lazily by reflection on the first read that needs defaults. Two threads may both
   * find it null and both store it; either stored reference builds the same model.
   */
  @Volatile
  public var cachedConstructor: Constructor<FeaturesConfigurationStorageModel>? = null

  public override fun fromJson(reader: JsonReader): FeaturesConfigurationStorageModel {
    // Bit mask of the parameters still to be defaulted. It starts at -1, with all bits set, and
    // bits 13 and 14 are cleared when the subscriptionEndsAt or prescriptionNumber key is read.
    var constructorMarker = -1
    var firstName: String? = null
    var lastName: String? = null
    var dateOfBirth: String? = null
    var tenantId: Int? = null
    var showAppOnboarding: Boolean? = null
    var acceptedAppUsageTrackingPolicy: String? = null
    var enabledFunctionalities:
        List<FeaturesConfigurationStorageModel.FunctionalityStorageModel>? = null
    var displayTermsAndConditions: String? = null
    var latestAppUsageTrackingPolicy: String? = null
    var appOnboardingDateFinished: String? = null
    var dietRequirementsSubmitted: Boolean? = null
    var consentDtxDataRetention: String? = null
    var consentSendingDrReports: String? = null
    var subscriptionEndsAt: String? = null
    var prescriptionNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume an unknown name, so both the name and its whole value must
          // be skipped to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }

        0 -> firstName = stringAdapter.fromJson(reader)
        1 -> lastName = stringAdapter.fromJson(reader)
        2 -> dateOfBirth = stringAdapter.fromJson(reader)
        3 -> tenantId = integerAdapter.fromJson(reader)
        4 -> {
          // An explicit JSON null fails here at once, while a missing key is only caught after the
          // loop by missingProperty.
          showAppOnboarding = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAppOnboarding",
              "showAppOnboarding", reader)
        }

        5 -> acceptedAppUsageTrackingPolicy = stringAdapter.fromJson(reader)
        6 -> enabledFunctionalities = functionalitiesAdapter.fromJson(reader)
        7 -> displayTermsAndConditions = stringAdapter.fromJson(reader)
        8 -> latestAppUsageTrackingPolicy = stringAdapter.fromJson(reader)
        9 -> appOnboardingDateFinished = stringAdapter.fromJson(reader)
        10 -> {
          dietRequirementsSubmitted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dietRequirementsSubmitted",
              "dietRequirementsSubmitted", reader)
        }

        11 -> consentDtxDataRetention = stringAdapter.fromJson(reader)
        12 -> consentSendingDrReports = stringAdapter.fromJson(reader)
        13 -> {
          subscriptionEndsAt = stringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null replaces the
          // default.
          constructorMarker = constructorMarker and 0x2000.inv()
        }

        14 -> {
          prescriptionNumber = integerAdapter.fromJson(reader)
          constructorMarker = constructorMarker and 0x4000.inv()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present the mask is -1 and ~0x2000 and ~0x4000, which equals
    // ~0x6000, so the primary constructor runs. If prescriptionNumber is absent, bit 14 stays set
    // and the else branch runs.
    if (constructorMarker == 0x6000.inv()) {
      return FeaturesConfigurationStorageModel(
        firstName = firstName,
        lastName = lastName,
        dateOfBirth = dateOfBirth,
        tenantId = tenantId,
        showAppOnboarding = showAppOnboarding ?: throw Util.missingProperty("showAppOnboarding",
            "showAppOnboarding", reader),
        acceptedAppUsageTrackingPolicy = acceptedAppUsageTrackingPolicy,
        enabledFunctionalities = enabledFunctionalities,
        displayTermsAndConditions = displayTermsAndConditions,
        latestAppUsageTrackingPolicy = latestAppUsageTrackingPolicy,
        appOnboardingDateFinished = appOnboardingDateFinished,
        dietRequirementsSubmitted = dietRequirementsSubmitted ?: throw
            Util.missingProperty("dietRequirementsSubmitted", "dietRequirementsSubmitted", reader),
        consentDtxDataRetention = consentDtxDataRetention,
        consentSendingDrReports = consentSendingDrReports,
        subscriptionEndDate = subscriptionEndsAt,
        prescriptionNumber = prescriptionNumber
      )
    } else {
      // Lists the 15 property types, then Int for the mask and the marker class. This matches the
      // synthetic constructor Kotlin generates for parameters with defaults, which uses the
      // default for each parameter whose mask bit is set.
      val localConstructor: Constructor<FeaturesConfigurationStorageModel> = this.cachedConstructor
          ?: FeaturesConfigurationStorageModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it
      }
      // The trailing null fills the marker parameter, and both required flags are still checked
      // before the call.
      return localConstructor.newInstance(firstName, lastName, dateOfBirth, tenantId,
          showAppOnboarding ?: throw Util.missingProperty("showAppOnboarding", "showAppOnboarding",
          reader), acceptedAppUsageTrackingPolicy, enabledFunctionalities, displayTermsAndConditions,
          latestAppUsageTrackingPolicy, appOnboardingDateFinished, dietRequirementsSubmitted ?:
          throw Util.missingProperty("dietRequirementsSubmitted", "dietRequirementsSubmitted",
          reader), consentDtxDataRetention, consentSendingDrReports, subscriptionEndsAt,
          prescriptionNumber, constructorMarker, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FeaturesConfigurationStorageModel?):
      Unit {
    // A null model is rejected rather than written; callers that need nullable output wrap this
    // adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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
    writer.name("appOnboardingDateFinished")
    stringAdapter.toJson(writer, value_.appOnboardingDateFinished)
    writer.name("dietRequirementsSubmitted")
    booleanAdapter.toJson(writer, value_.dietRequirementsSubmitted)
    writer.name("consentDtxDataRetention")
    stringAdapter.toJson(writer, value_.consentDtxDataRetention)
    writer.name("consentSendingDrReports")
    stringAdapter.toJson(writer, value_.consentSendingDrReports)
    writer.name("subscriptionEndsAt")
    // The property subscriptionEndDate is written under the key subscriptionEndsAt, which is the
    // key fromJson reads it back from.
    stringAdapter.toJson(writer, value_.subscriptionEndDate)
    writer.name("prescriptionNumber")
    integerAdapter.toJson(writer, value_.prescriptionNumber)
    writer.endObject()
  }

  public override fun toString(): String =
      StringBuilderUtil.build(55, "GeneratedJsonAdapter(FeaturesConfigurationStorageModel)", "toString(...)")
}
