/*
 * Function1 whose mode selects one of two jobs over three stored Objects. Mode 0 fills a LazyRow
 * scope with one entry per list element, using a ChipIndexAccessor and a ChipItemRenderer bound to
 * the list, a NutrientFilter and a Function1. Any other mode maps a Pl.a state: Pl.a.c states may
 * get a stored replacement value, Pl.a.b states may get one of two stored replacement values, and
 * all other states are returned unchanged.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import coil.request.NullRequestDataException;

import java.util.List;

public final class ListBuilderAction implements Function1 {
    public final int mode;
    public final Object items;
    public final Object firstHolder;
    public final Object secondHolder;

    public ListBuilderAction(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.items = obj;
        this.firstHolder = obj2;
        this.secondHolder = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                o11 scope = (o11) obj;
                // Fails at once with Kotlin's null-parameter error if the scope is null.
                Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
                List list = (List) this.items;
                int size = list.size();
                ChipIndexAccessor indexAccessor = new ChipIndexAccessor(list);
                ChipItemRenderer itemRenderer = new ChipItemRenderer(list, (NutrientFilter) this.firstHolder, (Function1) this.secondHolder);
                // Registers one entry per list element with a null key argument. The renderer is
                // wrapped in a tracked ComposableLambdaImpl with a fixed integer key.
                scope.a(size, null, indexAccessor, new ComposableLambdaImpl(-632812321, true, itemRenderer));
                return zx2.a;
            }
            default: {
                Pl.a state = (Pl.a) obj;
                if (state instanceof Pl.a.c) {
                    uN placeholder = (uN) this.items;
                    state = (Pl.a.c) state;
                    // A null items field returns the incoming Pl.a.c object itself; otherwise a
                    // new Pl.a.c is built around that value.
                    if (placeholder != null) {
                        state.getClass();
                        state = new Pl.a.c(placeholder);
                    }
                } else if (state instanceof Pl.a.b) {
                    Pl.a.b errorState = (Pl.a.b) state;
                    state = errorState;
                    Bn0 result = errorState.b;
                    // When result.c is a NullRequestDataException, firstHolder is the replacement;
                    // for any other value, secondHolder is used. In both cases a null holder keeps
                    // the original state, and a new state always keeps the same result.
                    if (result.c instanceof NullRequestDataException) {
                        sG1 fallback = (sG1) this.firstHolder;
                        if (fallback != null) {
                            state = new Pl.a.b(fallback, result);
                        }
                    } else {
                        sG1 error = (sG1) this.secondHolder;
                        if (error != null) {
                            state = new Pl.a.b(error, result);
                        }
                    }
                }
                return state;
            }
        }
    }
}
