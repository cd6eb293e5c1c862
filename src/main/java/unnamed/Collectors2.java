/*
 * Packages five caller-supplied parts into a stream Collector, and shares an empty characteristics
 * set for collectors that declare none. The accessors return the stored parts unchanged.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;

public final class Collectors2 {
    /**
     * An empty set declares the collector neither concurrent, unordered nor identity-finishing, so
     * the stream framework always applies the finisher.
     */
    public static final Set<Collector.Characteristics> NO_CHARACTERISTICS = Collections.emptySet();

    /**
     * The fields are raw-typed so untyped lambdas can be passed in. The generic accessors hand
     * them back without checks, so a part with mismatched types fails only when the stream invokes
     * it.
     */
    public static final class CollectorImpl<T, A, R> implements Collector<T, A, R> {
        public final Set<Collector.Characteristics> characteristicsSet;
        public final BiConsumer accumulator;
        public final BinaryOperator combiner;
        public final Function finisher;
        public final Supplier supplier;

        /**
         * Stores the arguments as given, with no null checks, in the order supplier, accumulator,
         * combiner, finisher, characteristics.
         */
        public CollectorImpl(Supplier collectorSupplier, BiConsumer collectorAccumulator, BinaryOperator collectorCombiner, Function collectorFinisher, Set set) {
            this.supplier = collectorSupplier;
            this.accumulator = collectorAccumulator;
            this.combiner = collectorCombiner;
            this.finisher = collectorFinisher;
            this.characteristicsSet = set;
        }

        @Override // java.util.stream.Collector
        public final BiConsumer<A, T> accumulator() {
            return this.accumulator;
        }

        @Override // java.util.stream.Collector
        public final Set<Collector.Characteristics> characteristics() {
            return this.characteristicsSet;
        }

        @Override // java.util.stream.Collector
        public final BinaryOperator<A> combiner() {
            return this.combiner;
        }

        @Override // java.util.stream.Collector
        public final Function<A, R> finisher() {
            return this.finisher;
        }

        @Override // java.util.stream.Collector
        public final Supplier<A> supplier() {
            return this.supplier;
        }
    }
}
