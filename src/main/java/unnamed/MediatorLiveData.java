/*
 * A LiveData that forwards changes from other LiveData sources to one observer per source. g
 * passes each Source to its LiveData's f, and h passes it to i. addSource registers a pairing and
 * plugs it at once when the inherited c is positive. Each Source forwards a value only when its
 * LiveData's g field differs from the last one it saw.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveEvent<T> {
    /**
     * The map is keyed by the source LiveData, so one LiveData maps to one Source.
     */
    public final LinkedIterableMap<androidx.lifecycle.n<?>, Source<?>> sources = new LinkedIterableMap<androidx.lifecycle.n<?>, Source<?>>();

    public MediatorLiveData() {
    }

    // start observing every source
    @Override
    public void g() {
        Iterator iterator = this.sources.iterator();
        while (iterator.hasNext()) {
            ((Source) ((Map.Entry) iterator.next()).getValue()).plug();
        }
    }

    // stop observing every source
    @Override
    public void h() {
        Iterator iterator = this.sources.iterator();
        while (iterator.hasNext()) {
            Source source = (Source) ((Map.Entry) iterator.next()).getValue();
            source.source.i(source);
        }
    }

    public <S> void addSource(androidx.lifecycle.n<S> liveData, Consumer2<? super S> observer) {
        if (liveData == null) {
            throw new NullPointerException("source cannot be null");
        }
        Source source = new Source(liveData, observer);
        // A non-null result means this LiveData was already added. A different observer then
        // throws, and the same observer returns without plugging again.
        Source source2 = this.sources.put(liveData, source);
        if (source2 != null && source2.observer != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (source2 != null) {
            return;
        }
        if (this.c > 0) {
            source.plug();
        }
    }

    public static final class Source<V>
    implements Consumer2<V> {
        /**
         * Starting at -1, the first change is delivered unless the source's g is also -1.
         */
        public int version = -1;
        public final androidx.lifecycle.n<V> source;
        public final Consumer2<? super V> observer;

        public Source(androidx.lifecycle.n<V> liveData, Consumer2<? super V> observer) {
            this.source = liveData;
            this.observer = observer;
        }

        @Override
        public final void onChanged(V v) {
            // The source's g is recorded before the observer runs, so a repeat call with an
            // unchanged g is dropped.
            if (this.version != this.source.g) {
                this.version = this.source.g;
                this.observer.onChanged(v);
            }
        }

        public final void plug() {
            this.source.f(this);
        }
    }

}
