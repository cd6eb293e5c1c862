/*
 * LazyColumn content lambda that is invoked with the list scope. It adds one item per
 * CategorizedRecipes, each built from the shared itemContent and footerContent lambdas. After the
 * categories it may add an icon item and then a themed error item carrying a retry action. The two
 * flags are independent, so both trailing items can appear, and when they do they come in that
 * order after the categories.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LazyListContent implements Function1 {
    public final Function2 itemContent;
    public final Function1 footerContent;
    public final Function0 errorRetry;

    public LazyListContent(List list, boolean z, androidx.compose.ui.Modifier eVar, boolean z2, Function2 binaryFunction, Function1 mapper, Function0 function0) {
        this.items = list;
        this.showFooter = z;
        this.modifier = eVar;
        this.showError = z2;
        this.itemContent = binaryFunction;
        this.footerContent = mapper;
        this.errorRetry = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        Handler2 lazyListScope = (Handler2) obj;
        // Throws when the scope is null; the message names the LazyColumn receiver.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        // An empty list adds no category items, but the icon and error items still follow their
        // flags.
        for (CategorizedRecipes categoryItems : (List<CategorizedRecipes>) this.items) {
            CategoryItemContent categoryItemContent = new CategoryItemContent(categoryItems,  this.itemContent,  this.footerContent);
            Handler2.invokeWithContent(lazyListScope, null, new ComposableLambdaImpl(-1325893252, true, categoryItemContent), 3);
        }
        if (this.showFooter) {
            ScreenComponents.addIconItem(lazyListScope, androidx.compose.foundation.layout.f.j(this.modifier, 0.0F, 24, 0.0F, 0.0F, 13));
        }
        if (this.showError) {
            // The error item gets the recipes_pagination_error string resource and a lambda built
            // from errorRetry.
            ContentLambda errorContent = new ContentLambda(0, this.errorRetry);
            ThemedComposables.addThemedItem(lazyListScope, androidx.compose.foundation.layout.f.j(this.modifier, 0.0F, 24, 0.0F, 0.0F, 13), com.garvavia.diga.R.string.recipes_pagination_error, new ComposableLambdaImpl(-1448786354, true, errorContent));
        }
        return zx2.a;
    }

    /**
     * Elements are cast to CategorizedRecipes during iteration, so an element of any other type
     * throws ClassCastException there.
     */
    public final List items;
    public final boolean showFooter;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean showError;
}
