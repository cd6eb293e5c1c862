/*
 * Applies horizontal constraints to every item key in the batch. Each item's reference is cleared
 * horizontally, then given one start anchor and one end anchor chosen from the inherited target
 * fields, and finally an optional bias.
 */
package unnamed;

import java.util.Iterator;

public final class ConstraintApplier extends BatchCommand {
   /**
    * Defaults to 0.5, the centered value that apply leaves unwritten.
    */
   public float bias = 0.5F;

   public ConstraintApplier(MotionSpec spec, MotionSpec.SpecOptions options) {
      super(spec, options);
   }

   @Override
   public final void apply() {
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         Object key = iterator.next();
         ConstraintRef reference = this.builder.reference(key);
         reference.clearHorizontal();
         // Start anchor priority is startToStart, then startToEnd, and otherwise start-to-start
         // against 0.
         Object target = this.startToStart;
         if (target != null) {
            reference.connectStartToStart(target);
         } else {
            target = this.startToEnd;
            if (target != null) {
               // The start-to-end link is recorded by setting the reference's fields directly
               // rather than through a connect call.
               reference.lastConstraint = MotionSpec.Constraint.START_TO_END;
               reference.startToEndTarget = target;
            } else {
               reference.connectStartToStart(0);
            }
         }

         // End anchor priority is endToStart, then endToEnd, and otherwise end-to-end against 0.
         target = this.endToStart;
         if (target != null) {
            reference.lastConstraint = MotionSpec.Constraint.END_TO_START;
            reference.endToStartTarget = target;
         } else {
            target = this.endToEnd;
            if (target != null) {
               reference.connectEndToEnd(target);
            } else {
               reference.connectEndToEnd(0);
            }
         }

         float bias = this.bias;
         // Only a bias other than 0.5 is written; an unassigned field is 0.5 and is therefore
         // not written.
         if (bias != 0.5F) {
            reference.horizontalBias = bias;
         }
      }

   }
}
