/*
 * Parcelable sealed choice among four bottom-menu tabs; only Home carries data, an optional date
 * defaulting to null.
 */
package com.garvavia.activity

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

sealed interface BottomMenuSelection : Parcelable {

    @Parcelize
    data object Progress : BottomMenuSelection

    @Parcelize
    data object Discover : BottomMenuSelection

    @Parcelize
    data object Chat : BottomMenuSelection

    @Parcelize
    data class Home(val date: Date? = null) : BottomMenuSelection
}
