/*
 * Base constraint holding a list of ConstraintValue items and a kind code that affects only
 * toString.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ListConstraint implements Constraint {
    public final int kind;
    public final List values;

    public ListConstraint(int kind, List list) {
        this.kind = kind;
        this.values = list;
    }

    @Override // unnamed.Constraint
    public List getValues() {
        return this.values;
    }

    @Override // unnamed.Constraint
    public boolean isTrivial() {
        List list = this.values;
        // The constraint is trivial when the list is empty or its single value is itself trivial;
        // a list of two trivial values is not trivial.
        return list.isEmpty() || (list.size() == 1 && ((ConstraintValue) list.get(0)).isTrivial());
    }

    @Override
    public String toString() {
        // Kind 0 prints values=[...], or an empty string for an empty list; other kinds use
        // Object's default toString.
        switch (this.kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                List list = this.values;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }
}
