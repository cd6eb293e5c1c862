/*
 * Implements Factory by exposing the NoOpCallback passed at construction as repository.
 */
package unnamed

class RepositoryHolder(
    val repository: NoOpCallback,
) : Factory
