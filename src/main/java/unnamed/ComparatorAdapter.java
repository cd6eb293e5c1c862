/*
 * Adapts a two-argument fa0 function into a java.util.Comparator, so fa0 functions can be used
 * wherever Java expects a Comparator.
 */
package unnamed;

import com.garvavia.shared.view.GraphBloodGlucoseView;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
   public final fa0 comparison;

   public ComparatorAdapter(fa0 comparison) {
      this.comparison = comparison;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Reading the field makes sure GraphBloodGlucoseView is initialized.
      int initMarker = GraphBloodGlucoseView.INIT_MARKER;
      // The function's result is cast to Number and its int value becomes the comparison result,
      // so a non-Number result throws ClassCastException.
      return ((Number) this.comparison.p(first, second)).intValue();
   }
}
