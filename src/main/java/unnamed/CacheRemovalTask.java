/*
 * When run, removes one session from the controller's session registry, clearing it from both the
 * open and the closing collections so neither keeps a stale entry.
 */
package unnamed;

public final class CacheRemovalTask implements Runnable {
  public final CameraController controller;
  public final SessionHandle session;

  public CacheRemovalTask(CameraController controller, SessionHandle session) {
    this.controller = controller;
    this.session = session;
  }

  @Override
  public final void run() {
    CameraController.SessionRegistry registry = this.controller.sessionRegistry;
    registry.openSessions.remove(this.session);
    registry.closingSessions.remove(this.session);
  }
}
