/*
 * One Function1 whose behaviour is picked by kind, with target cast to the type that kind expects.
 * Kind 0 reads an element of a List at the given index and returns null. Kind 1 scans
 * NodeCandidate values into an ObjectHolder. Any other kind attaches the ControlType value of
 * target to a semantics receiver through LogHelper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class CompositeLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public CompositeLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int iIntValue = ((Number) obj).intValue();
                ((List) this.target).get(iIntValue);
                return null;
            }
            case 1: {
                NodeCandidate candidate = (NodeCandidate) obj;
                ObjectHolder holder = (ObjectHolder) this.target;
                Object current = holder.value;
                // Keep the first eligible candidate only.
                if (current == null && candidate.eligible) {
                    holder.value = candidate;
                } else if (current != null) {
                    candidate.getClass();
                }
                // True is returned for every candidate, whether or not it was stored.
                return Boolean.TRUE;
            }
            default:
                LogHelper.attach((SemanticsPropertyReceiver) obj, ((ControlType) this.target).value);
                return Unit.INSTANCE;
        }
    }
}
