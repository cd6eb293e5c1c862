/*
 * Draws link text in the given typeface and the span's text size, with no underline and slightly
 * wider letter spacing.
 */
package com.garvavia.custom

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import unnamed.CustomTypefaceSpan

class LinkSpan(context: Context, typeface: Typeface?) : CustomTypefaceSpan(context, typeface) {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
        textPaint.textSize = textSize
        textPaint.isUnderlineText = false
        textPaint.letterSpacing = 0.016f
    }
}
