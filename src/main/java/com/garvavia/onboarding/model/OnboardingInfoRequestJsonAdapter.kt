/*
 * A Moshi adapter for OnboardingInfoRequest, whose properties are all optional. fromJson records
 * each property it reads and clears that property's bit in an int mask. When all four keys were
 * present, it calls the primary constructor. Otherwise it calls, through reflection, the
 * constructor Kotlin generates for default arguments, passing the mask so that absent properties
 * get their defaults. toJson always writes all four names.
 */
package com.garvavia.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.HealthGoal
import unnamed.ProgressBarrier

class OnboardingInfoRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnboardingInfoRequest>() {
  /**
   * Volatile, so a constructor cached by one thread is seen by others; two threads racing may both
   * look it up, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OnboardingInfoRequest>? = null

  private val options: JsonReader.Options =
    JsonReader.Options.of("otherSelected", "initialWeightLog", "reasonsToJoin",
        "barriersToChange")

  /**
   * Typed as nullable, so an explicit JSON null is accepted and stored, and it still counts as
   * present in the mask.
   */
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(),
        "otherSelected")

  private val initialWeightLogAdapter: JsonAdapter<InitialWeightLogRequest?> =
    moshi.adapter(InitialWeightLogRequest::class.java, emptySet(),
        "initialWeightLog")

  private val reasonsToJoinAdapter: JsonAdapter<List<HealthGoal>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        HealthGoal::class.java), emptySet(),
        "reasonsToJoin")

  private val barriersToChangeAdapter: JsonAdapter<List<ProgressBarrier>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        ProgressBarrier::class.java), emptySet(),
        "barriersToChange")

  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(OnboardingInfoRequest)") }

  override fun fromJson(reader: JsonReader): OnboardingInfoRequest {
    reader.beginObject()

    var otherSelected: String? = null
    var initialWeightLog: InitialWeightLogRequest? = null
    var reasonsToJoin: List<HealthGoal>? = null
    var barriersToChange: List<ProgressBarrier>? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          otherSelected = stringAdapter.fromJson(reader)
          // Bit 1 stands for otherSelected, 2 for initialWeightLog, 4 for reasonsToJoin and 8 for
          // barriersToChange.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          initialWeightLog = initialWeightLogAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          reasonsToJoin = reasonsToJoinAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          barriersToChange = barriersToChangeAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Starting from -1 (all bits set), clearing bits 1, 2, 4 and 8 leaves -16, which means that
    // all four keys were seen. With only otherSelected and barriersToChange present, the mask is
    // -1 & ~1 & ~8 = -10, which takes the reflective path.
    if (mask0 == -16) {
      return OnboardingInfoRequest(
        otherSelected = otherSelected,
        initialWeightLog = initialWeightLog,
        reasonsToJoin = reasonsToJoin,
        barriersToChange = barriersToChange
      )
    } else {
      // Missing properties fall back to the defaults through the synthetic constructor
      val localConstructor: Constructor<OnboardingInfoRequest> = this.constructorRef
        ?: OnboardingInfoRequest::class.java.getDeclaredConstructor(String::class.java,
            InitialWeightLogRequest::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In the default-argument constructor, a bit that is still set tells it to use that
      // parameter's default in place of the value passed, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(otherSelected, initialWeightLog, reasonsToJoin,
          barriersToChange, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OnboardingInfoRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All four names are written in a fixed order even when a value is null; how a null value is
    // written is left to each property adapter and the writer.
    writer.beginObject()
    writer.name("otherSelected")
    stringAdapter.toJson(writer, value.otherSelected)
    writer.name("initialWeightLog")
    initialWeightLogAdapter.toJson(writer, value.initialWeightLog)
    writer.name("reasonsToJoin")
    reasonsToJoinAdapter.toJson(writer, value.reasonsToJoin)
    writer.name("barriersToChange")
    barriersToChangeAdapter.toJson(writer, value.barriersToChange)
    writer.endObject()
  }
}
