package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A custom thread factory that allows you to specify a name for the threads created by this factory.
 */
public final class NamedThreadFactory implements ThreadFactory {

  public final ThreadFactory defaultFactory;

  public final String threadName;

  public NamedThreadFactory(String name) {
    this.defaultFactory = Executors.defaultThreadFactory();
    this.threadName = name;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    WrappedRunnable defaultThreadPriority = new WrappedRunnable(0, runnable);
    Thread thread = this.defaultFactory.newThread(defaultThreadPriority);
    // Every thread from this factory gets the same name, replacing the numbered name the default
    // factory assigns.
    thread.setName(threadName);
    return thread;
  }
}
