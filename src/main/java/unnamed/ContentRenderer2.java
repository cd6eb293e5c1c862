/*
 * Function2 that replays a single ComposeHelpers2.DefaultIconButton call with arguments captured
 * at construction. When invoked with a Composer, it passes the stored texts, flags, padding
 * values, modifier, chip callback, the four composable slot lambdas and the three int flag words,
 * then returns zx2.a. All captured values are final, so each invocation repeats the same call and
 * only the Composer can differ.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer2 implements Function2 {
   public final String $primaryText;
   public final String $secondaryText;
   public final boolean $useMonospaceStyle;
   public final boolean $hasDivider;
   public final long $chipVerticalPadding;
   public final int $horizontalPadding;
   public final NamedInsets $outerModifier;
   public final Function0 $extraChips;
   public final ComposableLambdaImpl $imageContent;
   public final ComposableLambdaImpl $topContent;
   public final ComposableLambdaImpl $bottomContent;
   public final ComposableLambdaImpl $contentAlignment;
   /**
    * Flag words from the enclosing composable call; invoke converts dirty and dirty1 before
    * passing them on and forwards changed as it was captured.
    */
   public final int $$dirty;
   public final int $$dirty1;
   public final int $$changed;

   public ContentRenderer2(String primaryText, String secondaryText, boolean useMonospaceStyle, boolean hasDivider, long chipVerticalPadding, int horizontalPadding, NamedInsets outerModifier, Function0 extraChips, ComposableLambdaImpl imageContent, ComposableLambdaImpl topContent, ComposableLambdaImpl bottomContent, ComposableLambdaImpl contentAlignment, int dirty, int dirty1, int changed) {
      this.$primaryText = primaryText;
      this.$secondaryText = secondaryText;
      this.$useMonospaceStyle = useMonospaceStyle;
      this.$hasDivider = hasDivider;
      this.$chipVerticalPadding = chipVerticalPadding;
      this.$horizontalPadding = horizontalPadding;
      this.$outerModifier = outerModifier;
      this.$extraChips = extraChips;
      this.$imageContent = imageContent;
      this.$topContent = topContent;
      this.$bottomContent = bottomContent;
      this.$contentAlignment = contentAlignment;
      this.$$dirty = dirty;
      this.$$dirty1 = dirty1;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // Bit 0 of dirty is set before ChangedBits.interleaveBits converts it; dirty1 goes through
      // the same conversion without that bit.
      int dirtyFlags = ChangedBits.interleaveBits(this.$$dirty | 1);
      int dirty1Flags = ChangedBits.interleaveBits(this.$$dirty1);
      ComposableLambdaImpl contentAlignment = this.$contentAlignment;
      int changed = this.$$changed;
      ComposeHelpers2.DefaultIconButton(this.$primaryText, this.$secondaryText, this.$useMonospaceStyle, this.$hasDivider, this.$chipVerticalPadding, this.$horizontalPadding, this.$outerModifier, this.$extraChips, this.$imageContent, this.$topContent, this.$bottomContent, contentAlignment, composer, dirtyFlags, dirty1Flags, changed);
      return zx2.a;
   }
}
