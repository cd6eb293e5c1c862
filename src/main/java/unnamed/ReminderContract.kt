/*
 * Reminder contract adding nothing beyond the members of BaseContract.
 */
package unnamed

interface ReminderContract : BaseContract
