/*
 * Carries a chat's display data between Android components by flattening it into a Parcel and
 * rebuilding it. ChatUiModel and its nested participant type each write their fields in a fixed
 * sequence and read them back in the same sequence through their Parcel constructors, which the
 * CREATOR objects expose to the framework. Lists are stored as a count followed by each entry
 * inline, nullable objects as a 0/1 flag followed by the value, and booleans as 0/1 ints.
 */
package com.garvavia.chat.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.UserRole

data class ChatUiModel(
    val id: Long,
    val title: String?,
    val subtitle: String?,
    val participants: ArrayList<ChatParticipantUiModel>,
    val isDefault: Boolean,
    val coach: ChatParticipantUiModel?,
    val coaches: ArrayList<ChatParticipantUiModel>,
    val isSinglePatientMultiCoach: Boolean,
    val isGroupChat: Boolean,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a field added, removed or moved must change
     * both, or every later read shifts and yields wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<ChatParticipantUiModel>().apply {
            // Count written by writeToParcel; entries are stored inline without class names, so
            // they are rebuilt through the participant CREATOR directly.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ChatParticipantUiModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ChatParticipantUiModel.CREATOR.createFromParcel(parcel),
        ArrayList<ChatParticipantUiModel>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ChatParticipantUiModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(participants.size)
        participants.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isDefault) 1 else 0)
        // A flag precedes coach so the reader knows whether a participant record follows; when
        // coach is null, nothing else is written for it.
        if (coach != null) {
            parcel.writeInt(1)
            coach.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(coaches.size)
        coaches.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isSinglePatientMultiCoach) 1 else 0)
        parcel.writeInt(if (isGroupChat) 1 else 0)
    }

    override fun describeContents(): Int = 0

    data class ChatParticipantUiModel(
        val userId: Long,
        val name: String?,
        val type: UserRole?,
    ) : Parcelable {
        /**
         * type is stored by enum name behind a presence flag, and UserRole.valueOf throws if the
         * stored name matches no constant.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else UserRole.valueOf(parcel.readString()!!),
        )

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeLong(userId)
            parcel.writeString(name)
            if (type != null) {
                parcel.writeInt(1)
                parcel.writeString(type.name)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<ChatParticipantUiModel> {
                    override fun createFromParcel(parcel: Parcel) = ChatParticipantUiModel(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<ChatParticipantUiModel>(size)
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ChatUiModel> {
                override fun createFromParcel(parcel: Parcel) = ChatUiModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<ChatUiModel>(size)
            }
    }
}
