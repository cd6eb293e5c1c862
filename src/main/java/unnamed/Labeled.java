/*
 * Gives implementers a label that is null unless they override it.
 */
package unnamed;

public interface Labeled {
   default String getLabel() {
      return null;
   }
}
