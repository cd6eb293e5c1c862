/*
 * Holds two untyped fields whose meaning depends on the method called: a FileChannel and FileLock
 * for the cross-process file lock, two analytics receivers for routing events, or a
 * ListenerRegistry and RegisteredListener for unregistering. Each method casts the fields to the
 * types it needs, so an instance must be built with the pair that matches the methods called on
 * it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Locale;

/** A crude crossprocess lock using FileLock. */
public final class CrossProcessLock implements Listener {
  /** Acquire a crossprocess lock using FileLock. */
  public static CrossProcessLock acquire(Context applicationContext) {
    // channel.lock() blocks until no other process holds the lock on generatefid.lock. Any
    // IOException, Error or OverlappingFileLockException is logged, whatever was opened is
    // released and closed, and null is returned, so callers must handle null.
    FileChannel channel = null;
    java.nio.channels.FileLock lock = null;
    try {
      channel =
          new RandomAccessFile(
                  new File(applicationContext.getFilesDir(), "generatefid.lock"), "rw")
              .getChannel();
      lock = channel.lock();
      return new CrossProcessLock(channel, lock);
    } catch (IOException | Error | OverlappingFileLockException e) {
      Log.e(
          "CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
    }

    if (lock != null) {
      try {
        lock.release();
      } catch (IOException e) {
        // There is nothing we can do here.
      }
    }

    if (channel != null) {
      try {
        channel.close();
      } catch (IOException e) {
        // There is nothing we can do here.
      }
    }

    return null;
  }

  public void onAnalyticsMessage(int action, Bundle data) {
    Locale locale = Locale.US;
    String message = "Analytics listener received message. ID: " + action + ", Extras: " + data;
    if (Log.isLoggable("FirebaseCrashlytics", 2)
    ) {
      Log.v("FirebaseCrashlytics", message, null);
    }

    // Messages without a name are dropped, and a missing params bundle becomes an empty one. An _o
    // value of clx routes the event to the receiver in channel; any other value routes it to the
    // receiver in lock.
    String eventName = data.getString("name");
    if (eventName != null) {
      Bundle eventData = data.getBundle("params");
      if (eventData == null) {
        eventData = new Bundle();
      }

      AnalyticsEventReceiver handler =
          "clx".equals(eventData.getString("_o"))
              ? (CrashlyticsOriginEventReceiver) this.channel
              : (OtherOriginEventReceiver) this.lock;
      if (handler != null) {
        handler.onEvent(eventName, eventData);
      }
    }
  }

  public Object channel;

  public Object lock;

  /** Creates a lock wrapper. */
  public CrossProcessLock(Object channel, Object lock) {
    this.channel = channel;
    this.lock = lock;
  }

  @Override
  public void unregisterListener(AsyncOutcome deferredComponent) {
    ListenerRegistry subscriber = (ListenerRegistry) this.channel;
    RegisteredListener connection = (RegisteredListener) this.lock;

    // Removal happens under listenersLock, so it is serialized with other code that holds that
    // lock.
    synchronized (subscriber.listenersLock) {
      subscriber.listeners.remove(connection);
    }
  }

  public void release() {
    try {
      ((FileLock) this.lock).release();
      ((FileChannel)this.channel).close();
    } catch (IOException e) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }

  /**
   * Leaves both fields null; onAnalyticsMessage then finds no handler and drops events.
   */
  public CrossProcessLock() {}
}
