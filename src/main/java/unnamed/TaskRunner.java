/*
 * Runnable that does one of four jobs on a target and an argument, chosen by kind. Kind 0 creates
 * an item from an ItemSource and adds it to the collector if it is not null. Kind 1 runs a
 * Runnable and settles a SettableResult. Kind 2 hands a Bitmap to a listener's executor. Any other
 * kind passes a WorkSpec2 to a dispatcher's processor with the code 3.
 */
package unnamed;

import android.graphics.Bitmap;

public final class TaskRunner implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public TaskRunner(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ItemCollector collector = (ItemCollector) this.target;
                CollectedItem item = collector.create((ItemSource) this.argument);
                if (item != null) {
                    collector.items.add(item);
                }
                break;
            }
            case 1: {
                Runnable runnable = (Runnable) this.target;
                SettableResult settableResult = ((TaskFuture.Runner) this.argument).outer;
                // A normal return sets the result to null, and any Exception is set as the
                // failure. Errors that are not Exceptions propagate and leave the result unset.
                try {
                    runnable.run();
                    settableResult.set(null);
                    break;
                } catch (Exception e) {
                    settableResult.setException(e);
                    break;
                }

            }
            case 2: {
                ImageRequestHolder holder = (ImageRequestHolder) this.target;
                BitmapListener listener = holder.listener;
                // This check runs before the cancelled flag is read, so this case must run on the
                // main thread.
                ThreadUtils.checkMainThread();
                // A cancelled listener drops the bitmap; otherwise delivery runs on the config's
                // executor through TaskRunnable5.
                if (!listener.cancelled) {
                    ListenerConfig config = listener.config;
                    config.executor().execute(new TaskRunnable5(config, (Bitmap) this.argument));
                }
                break;
            }
            default:
                WorkDispatcher dispatcher = (WorkDispatcher) this.target;
                dispatcher.processor.handle((WorkSpec2) this.argument, 3);
        }
    }
}
