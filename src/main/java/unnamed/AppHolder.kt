/*
 * Holds one TimberLogger, exposed read-only as app.
 */
package unnamed

class AppHolder(val app: TimberLogger)
