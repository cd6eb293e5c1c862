/*
 * Three-constant enum that parcels itself by constant name; CREATOR reads the name back, so
 * renaming a constant breaks parcels written earlier.
 */
package com.garvavia.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Action type that can be written to a [Parcel] by its name.
 */
enum class ActionType : Parcelable {
    ADDING_NEW,
    UPDATING_EXISTING,
    DELETE_THIRD_PARTY;


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActionType> {
        override fun createFromParcel(parcel: Parcel): ActionType {
            // A null string fails the !! check, and a name with no matching constant makes valueOf
            // throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ActionType?> {
            return arrayOfNulls(size)
        }
    }
}
