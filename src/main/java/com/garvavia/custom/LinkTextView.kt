/*
 * Text view that restyles every URL span in its text with a LinkSpan in a semi-bold font. Each
 * setCustomText overload sets the text, wraps the view's resulting text in a SpannableString and
 * passes it to the Spannable overload. That overload adds the styling spans and sets the result
 * with auto-linking briefly turned off.
 */
package com.garvavia.custom

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garvavia.diga.R
import androidx.core.content.res.ResourcesCompat

class LinkTextView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    /**
     * Captured at construction so the Spannable overload can restore the autoLink mask after
     * clearing it.
     */
    private val initialAutoLinkMask = autoLinkMask

    init {
        setAttributes(attributeSet = attrs)
    }

    private fun setAttributes(attributeSet: AttributeSet) {
        // Takes the first attribute of the LinkTextView styleable as the initial text. A missing
        // attribute gives null text.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.LinkTextView, 0, 0)
        setCustomText(array.getString(0))
        array.recycle()
    }

    private fun setCustomText(text: String?) {
        this.text = text
        // Wrapping this.text rather than the argument picks up the URL spans that autoLink added
        // when the text was set.
        val spannable = SpannableString(this.text)
        setCustomText(spannable)
    }

    fun setCustomText(text: CharSequence?) {
        this.text = text
        val spannable = SpannableString(this.text)
        setCustomText(spannable)
    }

    fun setCustomText(resId: Int) {
        setText(resId)
        val spannable = SpannableString(this.text)
        setCustomText(spannable)
    }

    private fun setCustomText(spannable: Spannable) {
        val typeface = ResourcesCompat.getFont(context, R.font.inter_semi_bold)
        // The URLSpans stay in place, and a LinkSpan is laid over each one's start and end.
        val links = spannable.getSpans(
            0,
            spannable.length,
            URLSpan::class.java
        ).iterator()
        while (links.hasNext()) {
            val link = links.next()
            spannable.setSpan(
                LinkSpan(context, typeface),
                spannable.getSpanStart(link),
                spannable.getSpanEnd(link),
                0
            )
        }
        // Auto-linking is paused so setting the text does not replace the custom link spans
        autoLinkMask = 0
        text = spannable
        autoLinkMask = initialAutoLinkMask
    }
}
