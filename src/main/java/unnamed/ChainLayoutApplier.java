/*
 * Lays out the referenced widgets as a vertical chain in the motion spec. apply first clears the
 * vertical constraints of every reference. It then links the first reference to the chain's top
 * target (or to 0), links each neighbouring pair in both directions with margins looked up per
 * key, and links the last reference to the bottom target (or to 0). The first reference, as chain
 * head, then receives the bias and chain style.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChainLayoutApplier extends BaseAnimator {
   @Override
   public final void apply() {
      ArrayList<Object> references = this.references;
      Iterator<Object> iterator = references.iterator();
      MotionSpec spec;
      // Clearing runs in its own loop before any linking, so no old vertical link is left on any
      // reference.
      while (true) {
         boolean hasNext = iterator.hasNext();
         // spec is read before the exit check, so it is set even when references is empty.
         spec = this.motionSpec;
         if (!hasNext) {
            break;
         }

         spec.referenceFor(iterator.next()).clearVertical();
      }

      ConstraintRef first = null;
      ConstraintRef previous = null;

      for (Object key : references) {
         ConstraintRef current = spec.referenceFor(key);
         // Only the first reference gets a top link: topToTopTarget wins over topToBottomTarget,
         // and with neither it links to 0 using margins looked up by its own key.
         if (first == null) {
            Object topTarget = this.topToTopTarget;
            if (topTarget != null) {
               current.topToTop(topTarget);
               current.margin(topMargin).marginGone(this.topGoneMargin);
            } else {
               Object topBottomTarget = this.topToBottomTarget;
               if (topBottomTarget != null) {
                  current.lastLink = MotionSpec.Link.TOP_TO_BOTTOM;
                  current.topToBottomTarget = topBottomTarget;
                  current.margin(topMargin).marginGone(this.topGoneMargin);
               } else {
                  String refKey = current.key.toString();
                  current.topToTop(0);
                  current.applyMargin(topMarginFor(refKey)).applyGoneMargin(topGoneMarginFor(refKey));
               }
            }

            first = current;
         }

         // Each neighbouring pair is linked both ways with margins from each reference's own key;
         // keys a, b, c give links a–b and b–c.
         if (previous != null) {
            String previousKey = previous.key.toString();
            String currentKey = current.key.toString();
            Object currentRef = current.key;
            previous.lastLink = MotionSpec.Link.BOTTOM_TO_TOP;
            previous.bottomToTopTarget = currentRef;
            previous.applyMargin(bottomMarginFor(previousKey)).applyGoneMargin(bottomGoneMarginFor(previousKey));
            Object previousRef = previous.key;
            current.lastLink = MotionSpec.Link.TOP_TO_BOTTOM;
            current.topToBottomTarget = previousRef;
            current.applyMargin(topMarginFor(currentKey)).applyGoneMargin(topGoneMarginFor(currentKey));
         }

         String keyText = key.toString();
         // -1 marks a key missing from pivotValues; only other values set the weight, so a stored
         // value of exactly -1 is treated as absent.
         float weight = this.pivotValues.containsKey(keyText) ? this.pivotValues.get(keyText).floatValue() : -1.0F;
         if (weight != -1.0F) {
            current.weight = weight;
         }

         previous = current;
      }

      // previous now holds the last reference; bottomToTopTarget wins over bottomToBottomTarget,
      // and with neither the last reference links to 0.
      if (previous != null) {
         Object bottomTopTarget = bottomToTopTarget;
         if (bottomTopTarget != null) {
            previous.lastLink = MotionSpec.Link.BOTTOM_TO_TOP;
            previous.bottomToTopTarget = bottomTopTarget;
            previous.margin(this.bottomMargin).marginGone(bottomGoneMargin);
         } else {
            Object bottomBottomTarget = bottomToBottomTarget;
            if (bottomBottomTarget != null) {
               previous.bottomToBottom(bottomBottomTarget);
               previous.margin(this.bottomMargin).marginGone(bottomGoneMargin);
            } else {
               String refKey = previous.key.toString();
               previous.bottomToBottom(0);
               previous.applyMargin(bottomMarginFor(refKey)).applyGoneMargin(bottomGoneMarginFor(refKey));
            }
         }
      }

      // An empty reference list has no chain head, so bias and style are left alone.
      if (first == null) {
         return;
      }

      float ratio = this.spreadRatio;
      // A ratio of 0.5 leaves the bias unset.
      if (ratio != 0.5F) {
         first.bias = ratio;
      }

      // PACKED, SPREAD and SPREAD_INSIDE set 2, 0 and 1; any other mode leaves chainStyle as it
      // was.
      switch (spreadMode){
      case PACKED:
         first.chainStyle = 2;
         return;
      case SPREAD:
         first.chainStyle = 0;
         return;
      case SPREAD_INSIDE:
         first.chainStyle = 1;
         return;
      default:
         break;
      }
   }

   public ChainLayoutApplier(MotionSpec spec, SpecOptions options) {
      super(spec, options);
   }
}
