package unnamed

import com.google.android.flexbox.FlexboxLayoutManager

// The chip list's layout manager setters, under the short names ChartStyling calls.
fun FlexboxLayoutManager.e1(alignItems: Int) { this.alignItems = alignItems }

fun FlexboxLayoutManager.f1(flexDirection: Int) { this.flexDirection = flexDirection }

fun FlexboxLayoutManager.g1(flexWrap: Int) { this.flexWrap = flexWrap }
