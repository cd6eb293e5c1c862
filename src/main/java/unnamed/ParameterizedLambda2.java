/*
 * Composable callback that redraws RangeComposables.RangePicker with the three int values and the
 * change callback captured at construction. It forwards the received composer, with changed flags
 * built from 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParameterizedLambda2 implements Function2 {
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final Function1 onChange;

    /**
     * The last int argument is discarded.
     */
    public ParameterizedLambda2(int firstValue, int secondValue, int thirdValue, Function1 onChange, int i) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument of invoke is not used.
        Composer composer = (Composer) o;
        int changed = ChangedBits.updateChangedFlags(1);
        RangeComposables.RangePicker(firstValue, secondValue, thirdValue, onChange, composer, changed);
        return Unit.INSTANCE;
    }
}
