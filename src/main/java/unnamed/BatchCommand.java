/*
 * A BaseCommand that collects arbitrary items and leaves spec creation to subclasses: getResult
 * returns whatever createSpec builds, which is null here. The public apply is a no-op, so applyAll
 * is the way to run the base apply.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class BatchCommand extends BaseCommand implements ApplyAction {
   public final MotionSpec builder;
   public final MotionSpec.SpecOptions config;
   public final ArrayList<Object> items = new ArrayList<>();

   public BatchCommand(MotionSpec builder, MotionSpec.SpecOptions config) {
      super(builder);
      this.builder = builder;
      this.config = config;
   }

   /**
    * Empty on purpose, so calling apply on this object does nothing; applyAll reaches the base
    * behaviour instead.
    */
   @Override
   public void apply() {
   }

   public BatchSpec createSpec() {
      return null;
   }

   public final void addItems(Object... values) {
      Collections.addAll(this.items, values);
   }

   public final void applyAll() {
      super.apply();
   }

   @Override
   public final Spec getResult() {
      return this.createSpec();
   }
}
