package unnamed;

import androidx.compose.runtime.Composer;

public final class FunctionAdapter2 implements Gz0 {

    public final int kind;

    public final Cz0 delegate;

    @Override
    public final Object p(Object obj1, Object obj2) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                int $changed = o9.m(1);
                CallbackComposable.Content(
                        (qz0) this.delegate,
                        composer,
                        $changed
                );
                return zx2.a;
            }
            default: {
                Symptom symptom = (Symptom) obj1;
                Boolean isSelected = (Boolean) obj2;
                isSelected.booleanValue();
                rU0.g("symptom", symptom);
                Gz0 onSymptomFeedbackSubmit = (Gz0) this.delegate;
                onSymptomFeedbackSubmit.p(symptom, isSelected);
                return zx2.a;
            }
        }
    }

    public FunctionAdapter2(int i, qz0 function0) {
        this.kind = 0;
        this.delegate = function0;
    }

    public FunctionAdapter2(Gz0 binaryFunction) {
        this.kind = 1;
        this.delegate = binaryFunction;
    }
}
