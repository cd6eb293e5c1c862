/*
 * LazyColumn content lambda that registers one item per list element on the scope. Each item gets
 * a getter by index and a composable renderer that wraps itemContent with the selectable flag.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LazyListBuilder2 implements Function1 {
    public final List items;
    public final Function1 itemContent;
    public final boolean selectable;

    public LazyListBuilder2(Function1 itemContent, List items, boolean selectable) {
        this.items = items;
        this.itemContent = itemContent;
        this.selectable = selectable;
    }

    @Override
    public final Object invoke(Object value) {
        Handler2 scope = (Handler2)value;
        // A null scope fails here, reported under the Kotlin receiver name.
        Intrinsics.checkNotNull(scope, "$this$LazyColumn");
        List items = this.items;
        int size = items.size();
        ListItemGetter itemGetter = new ListItemGetter(items);
        ListItemRenderer itemRenderer = new ListItemRenderer(this.itemContent, items, this.selectable);
        // No key function is given. Size is read once per invocation, so list changes appear only
        // when this lambda runs again. The renderer is wrapped in a tracked ComposableLambdaImpl
        // with a fixed key.
        scope.renderItem(size, null, itemGetter, new ComposableLambdaImpl(-632812321, true, itemRenderer));
        return Unit.INSTANCE;
    }
}
