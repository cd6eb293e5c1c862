/*
 * Turns a chat's notification options into work for a scheduler and into server-side settings, and
 * reads them back as options. Only options with isEnabled set are scheduled or stored.
 */
package unnamed

import androidx.core.os.bundleOf

class ChatNotificationDispatcher(
    val repository: ChatNotificationSettingsApi,
    val toSettingsMapper: ToSettingsMapper,
    val toModelMapper: ToModelMapper,
    val bundleSender: ChatNotificationScheduler,
) : NotificationDispatcher {
    override fun dispatchNotifications(chatId: Long, list: List<NotificationOption>) {
        // Each enabled option is carried by its runtime class's simple name, so renaming an option
        // class changes the scheduled payload.
        val inputData = bundleOf(
            "chatId" to chatId,
            "notificationSettings" to list.filter { it.isEnabled }.map { it::class.java.simpleName },
        )
        bundleSender.scheduleIfNeeded(inputData)
    }

    override suspend fun filterAndMapSettings(
        chatId: Long,
        list: ArrayList<NotificationOption>,
    ) {
        // Disabled options are dropped before mapping, so an all-disabled list is sent as an empty
        // settings list.
        val mappedSettings = list
            .filter { it.isEnabled }
            .map { toSettingsMapper.map(it) }
        repository.updateNotificationSettings(
            chatId = chatId,
            notificationSettings = mappedSettings,
        ).requireSuccessful()
    }

    suspend fun fetchSettings(chatId: Long): List<NotificationOption> {
        // Each stored setting is mapped back to an option through toModelMapper.
        return repository.getNotificationSettings(chatId)
            .requireBody()
            .map { toModelMapper.map(it) }
    }
}
