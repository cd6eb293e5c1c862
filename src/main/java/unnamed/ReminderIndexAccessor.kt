package unnamed

// Content type lookup for the reminder list: the element is read, the type is always null.
class ReminderIndexAccessor(val reminders: List<Reminder>) : Function1<Int, Any?> {
    /**
     * An index outside the list throws here before null is returned.
     */
    override fun invoke(index: Int): Any? {
        reminders[index]
        return null
    }
}
