package unnamed;

import com.garvavia.diga.R;

/** The styleable attribute sets that the app's custom views read. */
public final class StyleableAttrs {
    /** MeasurementInputLayout: 0 inputType, 1 imeOptions, 2 unit text, 3 unit function. */
    public static final int[] attrs = R.styleable.MeasurementInputLayout;

    private StyleableAttrs() {
    }
}
