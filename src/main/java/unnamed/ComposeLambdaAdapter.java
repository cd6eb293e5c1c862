/*
 * Function2 whose behaviour is chosen by variant. The Map constructor selects variant 0, which
 * records a float per LocalDate and reports whether a different nonzero value was already stored.
 * The Function0 constructor selects variant 1, which renders a composable header.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.util.Map;

public final class ComposeLambdaAdapter implements Function2 {
    public final int variant;
    public final Object capture;

    /**
     * The int argument is not stored; this constructor always selects variant 1.
     */
    public ComposeLambdaAdapter(int i, Function0 capture) {
        this.variant = 1;
        this.capture = capture;
    }

    public ComposeLambdaAdapter(Map capture) {
        this.variant = 0;
        this.capture = capture;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                LocalDate localDate = (LocalDate) first;
                Float value = (Float) second;
                float floatValue = value;
                // A null date throws here, before the map is read or written.
                Intrinsics.checkNotNullParameter(localDate, "date");
                Map map = (Map) this.capture;
                Float stored = (Float) map.get(localDate);
                if (stored == null) {
                    // Only the first value for a date is kept and later calls never overwrite it:
                    // with 2.0 stored, passing 3.0 returns true and 2.0 stays in the map.
                    map.put(localDate, value);
                }
                // True only when a value was already stored and Intrinsics.areEqual reports it matching
                // neither the new value nor 0.0f.
                return Boolean.valueOf((stored == null || Intrinsics.areEqual(stored, floatValue) || Intrinsics.areEqual(stored, 0.0f)) ? false : true);
            default:
                // Any variant other than 0 renders NutritionInsightsHeader with the captured Function0.
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                int changed = o9.m(1);
                NutritionInsightsComposables.NutritionInsightsHeader((Function0) this.capture, composer, changed);
                return zx2.a;
        }
    }
}
