package unnamed

/**
 * Only combines Named and Cz0 under one type; it adds no members.
 */
interface Awaitable<R> : Named<R>, Cz0<R>
