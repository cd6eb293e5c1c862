package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

// Runs one of three bound bodies, chosen by kind.
public final class DispatchLambda3 implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * The leading int is ignored, and kind alone picks the branch.
     */
    public DispatchLambda3(int i, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            // Kind 0 needs a LabeledEntry target and kind 1 a Function0. Any other target type fails
            // the cast.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SchemaBinder.renderLabeledText((LogEntry.LabeledEntry) target, composer, ChangedBits.interleaveBits(9));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RecipesComposables.RecipesErrorContent((Function0) target, composer2, ChangedBits.interleaveBits(1));
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here. It takes obj as a non-null Symptom and
            // forwards it with the Boolean to the target Function2.
            default:
                Symptom symptom = (Symptom) obj;
                boolean checked = ((Boolean) obj2).booleanValue();
                ParamChecks.checkParam("symptom", symptom);
                ((Function2) target).invoke(symptom, Boolean.valueOf(checked));
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor fixes kind 2, the forwarding branch.
     */
    public DispatchLambda3(Function2 target) {
        this.kind = 2;
        this.target = target;
    }
}
