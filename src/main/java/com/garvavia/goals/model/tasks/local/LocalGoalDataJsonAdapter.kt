/*
 * Converts LocalGoalData to and from a JSON object with Moshi. fromJson accepts keys in any order
 * and stores each one in a nullable local, using one fixed options table whose indexes select a
 * when branch; it then checks the required values and builds the object. A bit mask records
 * whether icon_diga appeared. If it did, the primary constructor runs; if not, a constructor found
 * by reflection receives the mask so iconDiga takes its declared default, and that constructor is
 * cached in a volatile field shared across calls. toJson writes every property in the table's key
 * order.
 */
package com.garvavia.goals.model.tasks.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The adapter holds only lookups built once from the given Moshi instance, plus the cached
 * constructor; nothing else carries over between calls.
 */
class LocalGoalDataJsonAdapter(moshi: Moshi) : JsonAdapter<LocalGoalData>() {

    /**
     * Each name's position is the index selectName returns, so the branches in fromJson depend on
     * this exact order. Adding a key needs a branch with the matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "measurement_type",
        "progress_unit", "icon", "icon_diga", "title", "alternative_title", "subtitle",
        "detail_header", "detail_title", "detail_body", "can_expire" )

    /**
     * Looked up for the primitive int type and reused for the id key in both directions.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * One shared adapter serves all nine non-null String properties; the last argument names only
     * the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "measurementType")

    /**
     * Same String lookup as stringAdapter but typed nullable, so fromJson stores whatever it
     * returns, null included, without a check.
     */
    private val iconDigaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "iconDiga")

    /**
     * Used for the primitive boolean can_expire value in both directions.
     */
    private val canExpireAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canExpire")

    /**
     * Caches the mask-taking constructor so the reflective lookup normally runs once per adapter.
     * Volatile makes a stored value visible to other threads, and two threads that find it null at
     * the same time may each look it up and store a constructor for the same signature.
     */
    @Volatile
    private var ctorInstanceCreator: Constructor<LocalGoalData>? = null


    /**
     * A present key whose value yields null fails at once with unexpectedNull, while an absent
     * required key fails with missingProperty only after the object is closed. For a repeated key,
     * the last value wins.
     */
    override fun fromJson(reader: JsonReader): LocalGoalData {
        var idVal: Int? = null
        var measurementVal: String? = null
        var progressVal: String? = null
        var iconVal: String? = null
        var iconDigaVal: String? = null
        var titleVal: String? = null
        var altTitleVal: String? = null
        var subtitleVal: String? = null
        var headerVal: String? = null
        var detailTitleVal: String? = null
        var detailBodyVal: String? = null
        var canExpVal: Boolean? = null
        // A set bit means the parameter at that index should use its default. Starting at -1 sets
        // every bit, and only bit 4 (value 16, for iconDiga) is ever cleared.
        var mask0: Int = -1
        reader.beginObject()
        while(reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    // selectName returned -1 for an unknown key without consuming it, so the name
                    // and its whole value, nested or not, are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val v = intAdapter.fromJson(reader)
                    if(v == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    else{
                        idVal = v
                    }
                }
                1 -> {
                    // If the adapter yields null, the error names both the Kotlin property and the
                    // JSON key, so a present but null key is reported differently from an absent
                    // one.
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("measurementType",
                            "measurement_type", reader)
                    }
                    else{
                        measurementVal = v
                    }
                }
                2 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("progressUnit",
                            "progress_unit", reader)
                    }
                    else{
                        progressVal = v
                    }
                }
                3 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("icon",
                            "icon", reader)
                    }
                    else{
                        iconVal = v
                    }
                }
                // icon_diga may be null, so there is no check; clearing its bit records that the
                // key appeared, even when its value was a JSON null.
                4 -> {
                    val v = iconDigaAdapter.fromJson(reader)
                    iconDigaVal = v
                    // Worked example: -1 and -17 is -17, so every bit except 16 stays set, and the
                    // later test mask0 == -17 holds exactly when this branch ran at least once.
                    mask0 = mask0 and -17
                    continue
                }
                5 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("title",
                            "title", reader)
                    } else {
                        titleVal = v
                    }
                }
                6 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("alternativeTitle",
                            "alternative_title", reader)
                    } else {
                        altTitleVal = v
                    }
                }
                7 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("subtitle",
                            "subtitle", reader)
                    } else {
                        subtitleVal = v
                    }
                }
                8 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("detailHeader",
                            "detail_header", reader)
                    } else {
                        headerVal = v
                    }
                }
                9 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("detailTitle",
                            "detail_title", reader)
                    } else {
                        detailTitleVal = v
                    }
                }
                10 -> {
                    val v = stringAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("detailBody",
                            "detail_body", reader)
                    } else {
                        detailBodyVal = v
                    }
                }
                11 -> {
                    val v  = canExpireAdapter.fromJson(reader)
                    if (v == null) {
                        throw Util.unexpectedNull("canExpire",
                            "can_expire", reader)
                    } else {
                        canExpVal = v
                    }
                }

                else -> {
                    continue
                }
            }
        }
        // Consumes the closing brace; the missing-key checks come after this so the whole object
        // has been read first.
        reader.endObject()

            // True only when icon_diga appeared, meaning every constructor argument is known and
            // the primary constructor can run directly. Otherwise iconDiga must come from its
            // declared default.
            if (mask0 == -17) {
                // id has no default, so an absent key leaves it null and is reported as missing.
                // The checks run in declaration order, so the first absent key in that order is
                // the one named.
                if (idVal == null) {
                    throw Util.missingProperty("id", "id", reader)
                }
                if (measurementVal == null) {
                    throw Util.missingProperty("measurementType",
                        "measurement_type", reader)
                }
                if (progressVal == null) {
                    throw Util.missingProperty("progressUnit",
                        "progress_unit", reader)
                }
                if (iconVal == null) {
                    throw Util.missingProperty("icon", "icon", reader)
                }
                if (titleVal == null) {
                    throw Util.missingProperty("title", "title", reader)
                }
                if (altTitleVal == null) {
                    throw Util.missingProperty("alternativeTitle",
                        "alternative_title", reader)
                }
                if (subtitleVal == null) {
                    throw Util.missingProperty("subtitle", "subtitle", reader)
                }
                if (headerVal == null) {
                    throw Util.missingProperty("detailHeader",
                        "detail_header", reader)
                }
                if (detailTitleVal == null) {
                    throw Util.missingProperty("detailTitle",
                        "detail_title", reader)
                }
                if (detailBodyVal == null) {
                    throw Util.missingProperty("detailBody",
                        "detail_body", reader)
                }
                if (canExpVal == null) {
                    throw Util.missingProperty("canExpire",
                        "can_expire", reader)
                }
                // The null checks above smart-cast the nullable locals so they pass as non-null
                // arguments.
                return LocalGoalData(
                    idVal,
                    measurementVal,
                    progressVal,
                    iconVal,
                    iconDigaVal,
                    titleVal,
                altTitleVal,
                subtitleVal,
                headerVal,
                detailTitleVal,
                detailBodyVal,
                canExpVal
                )
            } else {
                // Reads the volatile field once into a local, so the rest of the method works with
                // one value even if another thread writes the field meanwhile.
                var localCtor: Constructor<LocalGoalData>? = this@LocalGoalDataJsonAdapter.ctorInstanceCreator
                if (localCtor == null) {
                    // Signature of the defaults constructor: the twelve declared parameter types
                    // in order, then an int for the mask and the marker class that sets it apart
                    // from the primary constructor.
                    val parameterTypes: Array<Class<*>> = arrayOf(
                        Int::class.javaPrimitiveType!!,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        String::class.java as Class<*>,
                        Boolean::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER as Class<*>
                    )
                    // getDeclaredConstructor throws NoSuchMethodException unless a constructor has
                    // exactly these fourteen parameter types, so this list must track the data
                    // class's parameters.
                    localCtor = LocalGoalData::class.java.getDeclaredConstructor(*parameterTypes)
                    this@LocalGoalDataJsonAdapter.ctorInstanceCreator = localCtor
                }

                // Same required-key checks, in the same order, as the direct path above, run here
                // after the constructor lookup.
                if (idVal == null) {
                    throw Util.missingProperty("id", "id", reader)
                } else {
                    if (measurementVal == null) {
                        throw Util.missingProperty("measurementType",
                            "measurement_type", reader)
                    } else {
                        if (progressVal == null) {
                            throw Util.missingProperty("progressUnit",
                                "progress_unit", reader)
                        } else {
                            if (iconVal == null) {
                                throw Util.missingProperty("icon", "icon", reader)
                            } else {
                                if (titleVal == null) {
                                    throw Util.missingProperty("title", "title", reader)
                                } else {
                                    if (altTitleVal == null) {
                                        throw Util.missingProperty("alternativeTitle",
                                            "alternative_title", reader)
                                    } else {
                                        if (subtitleVal == null) {
                                            throw Util.missingProperty("subtitle",
                                                "subtitle", reader)
                                        } else {
                                            if (headerVal == null) {
                                                throw Util.missingProperty("detailHeader",
                                                    "detail_header", reader)
                                            } else {
                                                if (detailTitleVal == null) {
                                                    throw Util.missingProperty("detailTitle",
                                                        "detail_title", reader)
                                                } else {
                                                    if (detailBodyVal == null) {
                                                        throw Util.missingProperty("detailBody",
                                                            "detail_body", reader)
                                                    } else {
                                                        if (canExpVal == null) {
                                                            throw Util.missingProperty(
                                                                "canExpire",
                                                                "can_expire",
                                                                reader
                                                            )
                                                        } else {
                                                            // The fourteen slots match the fourteen parameter
                                                            // types above: twelve values, then the mask, then
                                                            // the marker.
                                                            val args: Array<Any?> = arrayOfNulls<Any?>(
                                                                14
                                                            )

                                                            args[0] = idVal
                                                            args[1] = measurementVal
                                                            args[2] = progressVal
                                                            args[3] = iconVal
                                                            args[4] = iconDigaVal
                                                            args[5] = titleVal
                                                            args[6] = altTitleVal
                                                            args[7] = subtitleVal
                                                            args[8] = headerVal
                                                            args[9] = detailTitleVal
                                                            args[10] = detailBodyVal
                                                            args[11] = canExpVal
                                                            // This path is reached only when mask0 is still -1,
                                                            // so bit 16 is set and the constructor applies the
                                                            // declared null default for iconDiga.
                                                            args[12] = mask0
                                                            // The marker is passed as null; only its type in the
                                                            // signature matters.
                                                            args[13] = null
                                                            // newInstance unboxes the Int and Boolean values for
                                                            // the call, and an exception thrown inside the
                                                            // constructor arrives wrapped in
                                                            // InvocationTargetException.
                                                            return localCtor.newInstance(*args)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

/**
 * Throws on a null value instead of writing JSON null. Every property is written in the options
 * order, and icon_diga goes through the nullable adapter whether or not it is set.
 */
override fun toJson(writer: JsonWriter, value: LocalGoalData?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
            } else {
                writer.beginObject()
                writer.name("id")
                this.intAdapter.toJson(writer, value.id)
                writer.name("measurement_type")
                this.stringAdapter.toJson(writer, value.measurementType)
                writer.name("progress_unit")
                this.stringAdapter.toJson(writer, value.progressUnit)
                writer.name("icon")
                this.stringAdapter.toJson(writer, value.icon)
                writer.name("icon_diga")
                this.iconDigaAdapter.toJson(writer, value.iconDiga)
                writer.name("title")
                this.stringAdapter.toJson(writer, value.title)
                writer.name("alternative_title")
                this.stringAdapter.toJson(writer, value.alternativeTitle)
                writer.name("subtitle")
                this.stringAdapter.toJson(writer, value.subtitle)
                writer.name("detail_header")
                this.stringAdapter.toJson(writer, value.detailHeader)
                writer.name("detail_title")
                this.stringAdapter.toJson(writer, value.detailTitle)
                writer.name("detail_body")
                this.stringAdapter.toJson(writer, value.detailBody)
                writer.name("can_expire")
                this.canExpireAdapter.toJson(writer, value.canExpire)
                writer.endObject()
            }
        }

        public override fun toString(): String {
            // The capacity of 35 is the exact length of GeneratedJsonAdapter(LocalGoalData): 21
            // characters for the prefix and opening parenthesis, 13 for the class name and 1 for
            // the closing parenthesis.
            val builder: java.lang.StringBuilder = java.lang.StringBuilder(35)
            builder.append("GeneratedJsonAdapter(" + "LocalGoalData" + ')')
            return builder.toString()
        }


}
