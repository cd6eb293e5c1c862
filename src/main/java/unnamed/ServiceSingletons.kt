/*
 * Member-less interface with two nested singleton implementations.
 */
package unnamed

interface ServiceSingletons {

    object PrimaryImpl : ServiceSingletons

    object SecondaryImpl : ServiceSingletons
}
