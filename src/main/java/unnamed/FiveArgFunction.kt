package unnamed

/**
 * A function that takes 5 arguments.
 */
public interface FiveArgFunction<out P1, out P2, out P3, out P4, out P5, out R> : Function<R> {
}
