package unnamed

import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthFields

/** Google Fit's data point fields under the names GoogleFitMeasurementTransformerImplementation reads. */
object FitFields {
    val ACTIVITY: Field = Field.FIELD_ACTIVITY
    val DURATION: Field = Field.FIELD_DURATION
    val STEPS: Field = Field.FIELD_STEPS
    val WEIGHT: Field = Field.FIELD_WEIGHT
}

/** Google Fit's health fields under the names GoogleFitMeasurementTransformerImplementation reads. */
object FitHealthFields {
    val SYSTOLIC: Field = HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC
    val DIASTOLIC: Field = HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC
    val BLOOD_GLUCOSE: Field = HealthFields.FIELD_BLOOD_GLUCOSE_LEVEL
}
