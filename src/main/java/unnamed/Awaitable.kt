package unnamed

/**
 * Only combines Named and Function under one type; it adds no members.
 */
interface Awaitable<R> : Named<R>, Function<R>
