/*
 * Task that passes its constraint anchor holder block unchanged to TaskBase.
 */
package unnamed;

public final class TaskWrapper extends TaskBase {
    
    public TaskWrapper(ConstraintAnchorHolder block) {
        super(block);
    }
}
