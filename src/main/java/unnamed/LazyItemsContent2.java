/*
 * Fills a lazy column scope with an optional header item, a fixed static item and then one item
 * per measurement entry, in that order. invoke receives the Handler2 scope, adds the items and
 * returns Unit. The measurement items are keyed by a MultiActionLambda2 over the list and drawn by
 * LazyItemsContent3, which also receives the press callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class LazyItemsContent2 implements Function1 {
    public final HeaderContent $headerContent;
    public final List $measurementItems;
    public final Function1 $onItemPressed;

    public LazyItemsContent2(HeaderContent $headerContent, List $measurementItems, Function1 $onItemPressed) {
        this.$headerContent = $headerContent;
        this.$measurementItems = $measurementItems;
        this.$onItemPressed = $onItemPressed;
    }


    @Override
    public final Object invoke(Object $receiver) {
        Handler2 $this$LazyColumn = (Handler2) $receiver;
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        // The header item is added only when header content was supplied; with null the list
        // begins at the static item.
        if (this.$headerContent != null) {
            MeasurementChartItemContent content = new MeasurementChartItemContent(this.$headerContent);
            Handler2.invokeWithContent$default($this$LazyColumn, null, new RestartableLambda(-1977277663, true,
                    content), 3);
        }
        Handler2.invokeWithContent$default($this$LazyColumn, null, ComposableSingletons5.staticItemContent, 3);
        List $this$from$iv = this.$measurementItems;
        // Both captured values are checked for null before use, failing fast with their parameter
        // names.
        Intrinsics.checkNotNullParameter($this$from$iv, "measurementItems");
        Function1 onItemPressed = this.$onItemPressed;
        Intrinsics.checkNotNullParameter(onItemPressed, "onItemPressed");
        int size = $this$from$iv.size();
        MultiActionLambda2 key = new MultiActionLambda2(1, $this$from$iv);
        LazyItemsContent3 contentType = new LazyItemsContent3($this$from$iv, $this$from$iv, onItemPressed);
        // The list size is the item count, so an empty list adds no measurement items while the
        // static item still appears.
        $this$LazyColumn.renderItem(size, null, key, new RestartableLambda(-1091073711, true, contentType));
        return Unit.INSTANCE;
    }
}
