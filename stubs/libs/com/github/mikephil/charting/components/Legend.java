// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.components;

/** The chart's legend (not drawn by this stand-in). */
public class Legend extends ComponentBase {
}
