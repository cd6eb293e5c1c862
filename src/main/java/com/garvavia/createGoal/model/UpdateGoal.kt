/*
 * Carries a goal update (measurement type, goal id, target value, active days and reminders) as a
 * Parcelable so it can pass between Android components. writeToParcel and CREATOR must handle the
 * same fields in the same order. The no-argument constructor gives an Unknown-type instance with
 * zero ids and empty lists.
 */
package com.garvavia.createGoal.model

import android.os.Parcel
import android.os.Parcelable
import com.garvavia.goals.model.MeasurementType

data class UpdateGoal(
    val measurementType: MeasurementType,
    val goalId: Int,
    val goal: Int,
    val activeDays: List<String>,
    val reminders: List<String>
) : Parcelable {
    constructor() : this(
        MeasurementType.Unknown,
        goalId = 0,
        goal = 0,
        activeDays = emptyList(),
        reminders = emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by its name, so createFromParcel's valueOf throws if the name is not
        // a MeasurementType constant.
        parcel.writeString(measurementType.name)
        parcel.writeInt(goalId)
        parcel.writeInt(goal)
        parcel.writeStringList(activeDays)
        parcel.writeStringList(reminders)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateGoal> {
            // Reads the fields back in the exact order writeToParcel wrote them. Each !! throws if
            // the parcel holds a null string or list.
            override fun createFromParcel(parcel: Parcel): UpdateGoal {
                return UpdateGoal(
                    measurementType = MeasurementType.valueOf(parcel.readString()!!),
                    goalId = parcel.readInt(),
                    goal = parcel.readInt(),
                    activeDays = parcel.createStringArrayList()!!,
                    reminders = parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<UpdateGoal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
