/*
 * Base for one orientation run of a layout widget. It holds start, end and dimension nodes (k90,
 * with Bc0 for the size), which are linked into a graph and given values once the nodes they point
 * at have values. connect and connectWithMargin record each edge from both ends. findTargetAnchor
 * and findOrientedTargetAnchor map an oT anchor's target side to a node of the target widget's
 * horizontal run (d) or vertical run (e). resolveMatchConstraint reads those nodes to size this
 * run, clamps the size with getLimitedSize, and then places start and end between the two anchors.
 */
package unnamed;

public abstract class ConstraintAnchorHolder implements WidgetListener {
   /**
    * Size node of this run; resolveMatchConstraint writes it through d(...) and reads it back
    * through g only after its j flag is set.
    */
   public final Bc0 dimension = new Bc0(this);
   public int margin = 0;
   public boolean resolved = false;
   public final k90 startSide = new k90(this);
   public final k90 endSide = new k90(this);
   public ConstraintAnchorHolder.AnchorType anchorType;
   /**
    * Widget whose min/max sizes, percents, ratio, bias and parent are read while sizing and
    * placing this run.
    */
   public GT parentWidget;
   public m12 resolution;
   public GT.b dimensionBehaviour;
   public int matchMode;

   public ConstraintAnchorHolder(GT parentWidget) {
      this.anchorType = ConstraintAnchorHolder.AnchorType.NONE;
      this.parentWidget = parentWidget;
   }

   /**
    * Puts target into node.l and node into target.k, and stores the margin in node.f, replacing
    * any earlier margin on that node.
    */
   public static void connect(k90 node, k90 target, int margin) {
      node.l.add(target);
      node.f = margin;
      target.k.add(node);
   }

   /**
    * LEFT and RIGHT map to the start and end of the target widget's horizontal run, TOP and BOTTOM
    * map to the start and end of its vertical run, and BASELINE maps to the vertical run's k
    * field; a missing target or any other side gives null.
    */
   public static k90 findTargetAnchor(oT anchor) {
      oT target = anchor.f;
      k90 node = null;
      if (target == null) {
         return null;
      }
      GT owner = target.d;
      switch (target.e) {
         case LEFT:
            node = owner.d.startSide;
            break;
         case RIGHT:
            node = owner.d.endSide;
            break;
         case TOP:
            node = owner.e.startSide;
            break;
         case BASELINE:
            node = owner.e.k;
            break;
         case BOTTOM:
            node = owner.e.endSide;
            break;
         default:
            break;
      }
      return node;
   }

   /**
    * Like findTargetAnchor, but the run is chosen by orientation (0 selects d, any other value
    * selects e), LEFT and TOP both map to start, and RIGHT and BOTTOM both map to end; BASELINE
    * and other sides give null.
    */
   public static k90 findOrientedTargetAnchor(oT anchor, int orientation) {
      oT target = anchor.f;
      k90 node = null;
      if (target == null) {
         return null;
      }
      GT owner = target.d;
      ConstraintAnchorHolder run;
      if (orientation == 0) {
         run = owner.d;
      } else {
         run = owner.e;
      }
      switch (target.e) {
         case LEFT:
         case TOP:
            node = run.startSide;
            break;
         case RIGHT:
         case BOTTOM:
            node = run.endSide;
            break;
         default:
            break;
      }
      return node;
   }

   public abstract void resetSolverVariables();

   public abstract void applyConstraints();

   @Override
   public void update(WidgetListener listener) {
   }

   public abstract void updateDimension();

   /**
    * node gets two entries in l, target and this run's dimension, and is added to the k lists of
    * both target and the given dimension; the margin goes to h and the given dimension to i rather
    * than to f.
    */
   public final void connectWithMargin(k90 node, k90 target, int margin, Bc0 dimension) {
      node.l.add(target);
      node.l.add(this.dimension);
      node.h = margin;
      node.i = dimension;
      target.k.add(node);
      dimension.k.add(node);
   }

   /**
    * Clamps a size to the widget's limits: orientation 0 uses v as the minimum and w as the
    * maximum, any other orientation uses y and z, and a maximum of 0 or less means no upper bound.
    * Example: size 50 with minimum 80 gives 80; size 200 with minimum 80 and maximum 150 gives
    * 150.
    */
   public final int getLimitedSize(int size, int orientation) {
      int limited;
      if (orientation == 0) {
         GT widget = this.parentWidget;
         int maxSize = widget.w;
         limited = Math.max(widget.v, size);
         if (maxSize > 0) {
            limited = Math.min(maxSize, limited);
         }
         if (limited == size) {
            return size;
         }
      } else {
         GT widget = this.parentWidget;
         int maxSize = widget.z;
         limited = Math.max(widget.y, size);
         if (maxSize > 0) {
            limited = Math.min(maxSize, limited);
         }
         if (limited == size) {
            return size;
         }
      }
      size = limited;
      return size;
   }

   public abstract boolean isSatisfied();

   /**
    * Returns the dimension node's value when its j flag is set, and 0 otherwise.
    */
   public long getBaselineDistance() {
      k90 dimension = this.dimension;
      if (dimension.j) {
         return dimension.g;
      }
      return 0L;
   }

   /**
    * Nothing happens unless both target nodes have their j flag set. The margins shrink the span:
    * start target 10 with margin 5 gives startPosition 15, end target 200 with margin 5 gives
    * endPosition 195, and distance is 180.
    */
   public final void resolveMatchConstraint(oT startAnchor, oT endAnchor, int orientation) {
      k90 startTarget = findTargetAnchor(startAnchor);
      k90 endTarget = findTargetAnchor(endAnchor);
      if (startTarget.j && endTarget.j) {
         int startValue = startTarget.g;
         int startPosition = startAnchor.e() + startValue;
         int endPosition = endTarget.g - endAnchor.e();
         int distance = endPosition - startPosition;
         Bc0 dimension = this.dimension;
         // A size is computed only while the dimension has no value and the behaviour is
         // MATCH_CONSTRAINT; otherwise an existing size is used for placement.
         if (!dimension.j) {
            GT.b behaviour = this.dimensionBehaviour;
            GT.b matchConstraint = GT.b.MATCH_CONSTRAINT;
            if (behaviour == matchConstraint) {
               int matchMode = this.matchMode;
               if (matchMode != 0) {
                  if (matchMode != 1) {
                     if (matchMode != 2) {
                        // Mode 3 takes the size from the other orientation's dimension and the
                        // widget ratio Z, and is skipped when both runs are MATCH_CONSTRAINT in
                        // mode 3.
                        if (matchMode == 3) {
                           GT widget = this.parentWidget;
                           ConstraintAnchorHolder horizontal = widget.d;
                           ConstraintAnchorHolder vertical;
                           // Both sides ratio-constrained: nothing to resolve from the other side.
                           if (horizontal.dimensionBehaviour != matchConstraint || horizontal.matchMode != 3 || (vertical = widget.e).dimensionBehaviour != matchConstraint || vertical.matchMode != 3) {
                              k90 otherDimension = (orientation == 0 ? widget.e : horizontal).dimension;
                              if (otherDimension.j) {
                                 float ratio = widget.Z;
                                 // Rounded with +0.5: with ratio 2.0 and a known height of 100,
                                 // orientation 0 gives 200; with a known width of 300, orientation
                                 // 1 gives 150.
                                 dimension.d(orientation == 1 ? (int) (otherDimension.g / ratio + 0.5F) : (int) (ratio * otherDimension.g + 0.5F));
                              }
                           }
                        }
                     } else {
                        // Mode 2 sizes the run as a percent of the parent's matching dimension, x
                        // for horizontal and A for vertical, and only when the parent exists and
                        // its size is known. Example: parent 400 with percent 0.5 gives 200, which
                        // is then clamped.
                        GT widget = this.parentWidget;
                        GT parent = widget.W;
                        if (parent != null) {
                           k90 parentDimension = (orientation == 0 ? parent.d : parent.e).dimension;
                           if (parentDimension.j) {
                              float percent = orientation == 0 ? widget.x : widget.A;
                              dimension.d(this.getLimitedSize((int) (parentDimension.g * percent + 0.5F), orientation));
                           }
                        }
                     }
                  } else {
                     // Mode 1 uses the dimension's m value, clamped, but never more than the
                     // available distance.
                     dimension.d(Math.min(this.getLimitedSize(dimension.m, orientation), distance));
                  }
               } else {
                  // Mode 0 fills the whole distance between the anchors, clamped to the widget's
                  // limits.
                  dimension.d(this.getLimitedSize(distance, orientation));
               }
            }
         }

         // If no branch could set the size, for example because the parent or the other side is
         // not known yet, start and end are left unset.
         if (!dimension.j) {
            return;
         }
         int size = dimension.g;
         k90 end = this.endSide;
         k90 start = this.startSide;
         // An exact fit puts start and end right at the margin-adjusted positions, with no bias
         // applied.
         if (size == distance) {
            start.d(startPosition);
            end.d(endPosition);
            return;
         }
         float bias = orientation == 0 ? this.parentWidget.g0 : this.parentWidget.h0;
         // When both anchors point at the same node, the run is centred on that point: margins are
         // dropped and bias becomes 0.5.
         if (startTarget == endTarget) {
            startPosition = startTarget.g;
            endPosition = endTarget.g;
            bias = 0.5F;
         }
         // Free space times bias is added to startPosition and rounded. Example: positions 15 and
         // 195 with size 100 and bias 0.5 give (80 * 0.5) + 15.5, so start is 55 and end is 155;
         // centred on one target at 100 with size 40, start is 80 and end is 120.
         start.d((int) ((endPosition - startPosition - size) * bias + (startPosition + 0.5F)));
         end.d(start.g + dimension.g);
      }
   }

   public static enum AnchorType {
      NONE,
      START,
      END,
      CENTER;
   }
}
