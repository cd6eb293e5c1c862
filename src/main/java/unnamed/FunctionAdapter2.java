/*
 * Wraps either a no-argument callback or a two-argument callback behind one Function2, and the
 * constructor used fixes kind. Kind 0 treats the arguments as a Composer and an Integer and
 * renders CallbackComposable.Content with the stored Function0. Kind 1 treats them as a Symptom
 * and a Boolean, rejects a null symptom through Intrinsics, and forwards both to the stored
 * Function2, returning zx2.a either way.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionAdapter2 implements Function2 {

    public final int kind;

    public final Function delegate;

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                int $changed = o9.m(1);
                CallbackComposable.Content(
                        (Function0) this.delegate,
                        composer,
                        $changed
                );
                return zx2.a;
            }
            default: {
                Symptom symptom = (Symptom) obj1;
                Boolean isSelected = (Boolean) obj2;
                // Unboxing makes a null isSelected throw NullPointerException before the callback
                // is reached.
                isSelected.booleanValue();
                Intrinsics.checkNotNullParameter(symptom, "symptom");
                Function2 onSymptomFeedbackSubmit = (Function2) this.delegate;
                onSymptomFeedbackSubmit.invoke(symptom, isSelected);
                return zx2.a;
            }
        }
    }

    /**
     * This overload sets kind 0, so invoke takes the composable branch whatever int is passed.
     */
    public FunctionAdapter2(int i, Function0 function0) {
        this.kind = 0;
        this.delegate = function0;
    }

    /**
     * This overload sets kind 1, so invoke treats its arguments as a symptom and a selection flag.
     */
    public FunctionAdapter2(Function2 binaryFunction) {
        this.kind = 1;
        this.delegate = binaryFunction;
    }
}
