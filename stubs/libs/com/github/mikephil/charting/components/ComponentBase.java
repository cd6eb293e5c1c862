// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** What every part of a chart has: whether it is shown, and its text's size, colour and typeface. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private Typeface typeface;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /** In dp. */
    public float getTextSize() { return textSize; }

    public void setTextSize(float size) { this.textSize = size; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { this.textColor = color; }

    public Typeface getTypeface() { return typeface; }

    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
}
