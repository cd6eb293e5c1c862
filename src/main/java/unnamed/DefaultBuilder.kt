/*
 * Subclasses Configuration.Config with no added members or overrides.
 */
package unnamed

class DefaultBuilder : Configuration.Config()
