/*
 * A dialog contract: show, dismiss, report whether it is showing, and expose its presenter.
 */
package unnamed;

public interface DialogView {
    boolean isShowing();
    void show();
    void dismiss();
    EventCallback getPresenter();
}
