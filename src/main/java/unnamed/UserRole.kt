/*
 * Roles a user can have, each paired with an identical backendName string.
 */
package unnamed

enum class UserRole(val backendName: String) {
    COACH("COACH"),
    PATIENT("PATIENT")
}
