package unnamed;

/**
 * Generic callback that takes two arguments and returns nothing.
 */
public interface TwoArgConsumer<T, U> {
    void accept(T t, U u);
}
