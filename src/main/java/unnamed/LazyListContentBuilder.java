package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LazyListContentBuilder implements Function1 {
    public final ArrayList $items;
    public final KE1 $listState;
    public final int $flags;
    public final androidx.compose.ui.Modifier.Companion $alignment;
    public final int $index;
    public final Nr2 $arrangement;
    public final Ks1 $offsetState;
    public final float $spacing;

    public LazyListContentBuilder(ArrayList arrayList, KE1 lazyListState, int i, androidx.compose.ui.Modifier.Companion alignment, int i2, Nr2 arrangement, Ks1 offsetState, float f) {
        this.$items = arrayList;
        this.$listState = lazyListState;
        this.$flags = i;
        this.$alignment = alignment;
        this.$index = i2;
        this.$arrangement = arrangement;
        this.$offsetState = offsetState;
        this.$spacing = f;
    }

    @Override
    public final Object invoke(Object obj) {
        o11 LazyColumn = (o11) obj;
        // Only checks the receiver for null.
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        int size = this.$items.size();
        MV keyFactory = new MV(1, this.$items);
        IJ1 ij1 = new IJ1(this.$items, this.$listState, this.$flags, this.$alignment, this.$index, this.$arrangement, this.$offsetState, this.$spacing);
        // Registers items.size() entries, read once here; keys come from MV over the same list and
        // each entry's content from IJ1, wrapped in ComposableLambdaImpl.
        LazyColumn.a(size, null, keyFactory, new ComposableLambdaImpl(-632812321, true, ij1));
        return zx2.a;
    }
}
