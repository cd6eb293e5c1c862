/*
 * Serves two roles, depending on what target holds. attachCompleter treats target as a
 * ReleasableSession and records the release completer on it. construct treats target as a Class
 * and creates an instance through ConstructorRegistry. Each method casts target, so only the one
 * that matches the target's type can be used.
 */
package unnamed;

public final class ReleaseCallback implements CallbackFutures.FlowBinder, ObjectConstructor {

  public final Object target;

  public ReleaseCallback(Object target) {
    this.target = target;
  }

  @Override
  public Object attachCompleter(CallbackFutures.FlowContext flowContext) {
    ReleasableSession releasableSession = (ReleasableSession) target;
    // Holding the session's kind lock across the check and the assignment means two concurrent
    // calls cannot both install a completer; the second fails checkState.
    synchronized (releasableSession.kind) {
      Preconditions2.checkState("Release completer expected to be null",
          releasableSession.releaseCompleter == null);
      releasableSession.releaseCompleter = flowContext;
      // The returned string names the session and is what attachCompleter hands back to
      // CallbackFutures.
      return "Release[session=" + releasableSession + "]";
    }
  }

  @Override public Object construct() {
    Class target = (Class) this.target;
    Object object;
    try {
      object = ConstructorRegistry.INSTANCE.create(target);
    } catch (Exception e) {
      // Any creation failure is rethrown unchecked with the type name and ways to make it
      // constructible, and the cause is kept.
      throw new RuntimeException("Unable to create instance of " + target + ". Registering "
          + "an InstanceCreator or a TypeAdapter for this type, or adding a no-args "
          + "constructor may fix this problem.", e);
    }
    return object;
  }
}
