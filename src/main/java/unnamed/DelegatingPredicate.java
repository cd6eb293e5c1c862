/*
 * Adapts a Function1 to java.util.function.Predicate, with kind choosing which mapper type the
 * delegate is treated as.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class DelegatingPredicate implements Predicate {
    public final int kind;
    public final Function1 delegate;

    public DelegatingPredicate(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 casts the delegate to BooleanMapperA and any other kind to BooleanMapperB; a
        // delegate of the wrong type throws ClassCastException, and a null result fails on
        // unboxing.
        switch (kind) {
            case 0:
                return (Boolean) ((BooleanMapperA) delegate).transform(obj);
            default:
                return (Boolean) ((BooleanMapperB) delegate).transform(obj);
        }
    }
}
