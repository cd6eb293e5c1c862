package com.garvavia.goals.model

/**
 * What a goal measures. The constant names are the measurement_type values of goals.json, habits and
 * task blueprints; id is the goal id goals.json gives each type (0 for the types no goal there has).
 */
enum class MeasurementType(val id: Int) {
    Activity(1),
    Steps(2),
    Meal(3),
    Weight(4),
    Custom(5),
    Drink(6),
    BloodGlucose(7),
    BloodPressure(8),
    Symptoms(9),
    Mood(10),
    BowelMovements(11),
    WaistCircumference(12),
    ConcomitantMedication(15),
    Wegovy(38),
    Personalised(0),
    Unknown(0);

    companion object {
        /** The type of a measurement_type value; Unknown for a name no type has. */
        @JvmStatic
        fun fromName(name: String?): MeasurementType = entries.firstOrNull { it.name == name } ?: Unknown

        /** The type whose key (its toString(), as the home cards keep it) is given. */
        @JvmStatic
        fun fromKey(key: String?): MeasurementType = entries.firstOrNull { it.toString() == key } ?: Unknown

        @JvmStatic
        fun fromId(id: Int): MeasurementType = entries.firstOrNull { it.id == id && id != 0 } ?: Unknown
    }
}
