/*
 * Holds two shared defaults built once in the static initializer: a DefaultStateFlow whose factory
 * yields DefaultMarker.INSTANCE, and a LocalValueHolder whose factory yields a zero Dp.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SharedDefaults {
    public static final DefaultStateFlow defaultStateFlow;
    public static final LocalValueHolder defaultDpLocal;

    static {
        DefaultFactory defaultFactory = DefaultFactory.INSTANCE;
        defaultStateFlow = new DefaultStateFlow<>(defaultFactory);
        DpFactory dpFactory = DpFactory.INSTANCE;
        defaultDpLocal = new LocalValueHolder<>(dpFactory);
    }

    public static final class DpFactory extends Lambda implements Function0 {
        /**
         * A single stateless instance of arity 0 serves as the factory.
         */
        public static final DpFactory INSTANCE = new DpFactory(0);

        @Override
        public final Object invoke() {
            // A new Dp is created on each invoke rather than shared.
            return new Dp(0);
        }

        public DpFactory(int arity) {
            super(arity);
        }
    }

    public static final class DefaultFactory extends Lambda implements Function0 {
        public static final DefaultFactory INSTANCE = new DefaultFactory(0);

        @Override
        public final Object invoke() {
            return DefaultMarker.INSTANCE;
        }

        public DefaultFactory(int arity) {
            super(arity);
        }
    }
}
