/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 handles a camera error timeout and
 * reopens the camera only if it is still opening. Any other kind collapses the toolbar's expanded
 * action view if there is one.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask2(int i, Object value) {
        this.kind = i;
        this.target = value;
    }

    @Override
    public final void run() {
        androidx.appcompat.view.menu.h expandedItem;
        switch (this.kind) {
            case 0:
                TaskRunner3.CancelableTask.TaskState taskState = (TaskRunner3.CancelableTask.TaskState) this.target;
                TaskRunner3.CancelableTask cancelableTask = taskState.cancelableTask;
                TaskRunner3 taskRunner3 = cancelableTask.taskRunner;
                // If the state has moved on before the timeout fires, the reopen is skipped and
                // only logged.
                if (taskRunner3.state != TaskRunner3.Phase.OPENING) {
                    taskRunner3.log("Camera skip reopen at state: " + cancelableTask.taskRunner.state, null);
                    return;
                }
                taskRunner3.log("Camera onError timeout, reopen it.", null);
                TaskRunner3 runner = taskState.cancelableTask.taskRunner;
                // Setting REOPENING first means any other timeout task for this runner finds a
                // state other than OPENING and skips.
                runner.setState(TaskRunner3.Phase.REOPENING);
                runner.reopener.run();
                return;
            default:
                Toolbar.f presenter = ((Toolbar) this.target).c0;
                // When c0 or its d field is null, nothing is collapsed.
                if (presenter == null) {
                    expandedItem = null;
                } else {
                    expandedItem = presenter.d;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
        }
    }
}
