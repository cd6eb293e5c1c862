/*
 * Holds one UserSettings instance as an immutable public property.
 */
package unnamed

class DataSourceHolder(val source: UserSettings)
