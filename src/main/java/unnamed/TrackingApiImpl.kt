package unnamed

import android.content.SharedPreferences
import android.os.Message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ExecutionException

/**
 * Sends events through mixPanelApi, first identifying the current user from identityStore when one
 * is set.
 */
internal class TrackingApiImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mixPanelApi: PeopleApi,
    private val identityStore: SessionStore,
) : TrackingApi {

    override fun track(event: TrackEvent) {
        // An empty user id counts as no user, so the identify block is skipped and the event is
        // still recorded.
        val currentPatientEmail = identityStore.getUserId().takeIf { it.isNotEmpty() }
        // Identify the current user before recording the event
        run identify@{
            if (currentPatientEmail != null && !mixPanelApi.hasOptedOut()) {
                val identity = mixPanelApi.persistentIdentity
                // JVM monitors are reentrant, so the nested locks on identity cannot deadlock. The
                // outer lock keeps the read, compare and write of the distinct id as one step.
                synchronized(identity) {
                    val previousDistinctId = synchronized(identity) {
                        if (!identity.identitiesLoaded) {
                            identity.readIdentities()
                        }
                        identity.eventsDistinctId
                    }
                    if (currentPatientEmail != previousDistinctId) {
                        // Ids with the "$device:" prefix are refused, and the return also skips
                        // the people identify below. The event itself is still handled.
                        if (currentPatientEmail.startsWith("\$device:")) {
                            AnalyticsLog.warn("MixpanelAPI.API", "Can't identify with '\$device:' distinct_id.")
                            return@identify
                        }
                        synchronized(identity) {
                            if (!identity.identitiesLoaded) {
                                identity.readIdentities()
                            }
                            identity.eventsDistinctId = currentPatientEmail
                            identity.writeIdentities()
                        }
                        synchronized(identity) {
                            if (!identity.identitiesLoaded) {
                                identity.readIdentities()
                            }
                            // The anonymous id is recorded only the first time, so later
                            // identifies keep the earliest previous distinct id.
                            if (identity.anonymousId == null) {
                                identity.anonymousId = previousDistinctId
                                identity.hadPersistedDistinctId = true
                                identity.writeIdentities()
                            }
                        }
                        synchronized(identity) {
                            if (!identity.identitiesLoaded) {
                                identity.readIdentities()
                            }
                            identity.eventsUserIdPresent = true
                            identity.writeIdentities()
                        }
                        // The $identify event links the old distinct id to the new one. A JSON
                        // failure is only logged.
                        try {
                            val properties = JSONObject()
                            properties.put("\$anon_distinct_id", previousDistinctId)
                            mixPanelApi.track("\$identify", properties)
                        } catch (e: JSONException) {
                            AnalyticsLog.warn("MixpanelAPI.API", "Could not track \$identify event")
                        }
                    }
                    // Runs even when the distinct id is unchanged, so people updates always target
                    // the current user.
                    PeopleApi.PeopleRecorder.identify(mixPanelApi.people, currentPatientEmail)
                }
            }
        }
        when (event) {
            is TrackedProperty.Property -> {
                val properties = JSONObject()
                // The new value is put after the super properties are merged, so it replaces any
                // super property with the same name.
                mixPanelApi.persistentIdentity.addSuperPropertiesToObject(properties)
                properties.put(event.name, event.value)
                mixPanelApi.registerProperties(properties)
            }
            is TrackedProperty.Number -> mixPanelApi.people.increment(event.name, event.amount.toDouble())
            is TrackedProperty.Set -> {
                val people = mixPanelApi.people
                if (!mixPanelApi.hasOptedOut()) {
                    try {
                        val properties = JSONObject().put(event.name, event.value)
                        if (!mixPanelApi.hasOptedOut()) {
                            try {
                                // Sent as $set_once, and only while not opted out.
                                PeopleApi.recordPeopleMessage(mixPanelApi, people.buildMessage("\$set_once", properties))
                            } catch (e: JSONException) {
                                AnalyticsLog.warn("MixpanelAPI.API", "Exception setting people properties")
                            }
                        }
                    } catch (e: JSONException) {
                        AnalyticsLog.error("MixpanelAPI.API", "set", e)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Does nothing unless opted out. The flag is cleared and persisted before $opt_in is tracked.
     */
    override fun optIn() {
        if (mixPanelApi.hasOptedOut()) {
            val token = mixPanelApi.token
            val identity = mixPanelApi.persistentIdentity
            synchronized(identity) {
                identity.optOutFlag = false
                identity.writeOptOutFlag(token)
            }
            mixPanelApi.track("\$opt_in", null)
        }
    }

    /**
     * Does nothing once opted out. It removes the user's data and ends by persisting the opt-out
     * flag, so optIn is needed to resume.
     */
    override fun deleteUser() {
        if (!mixPanelApi.hasOptedOut()) {
            val messages = mixPanelApi.messages()
            val tokenMessage = MessageDispatcher.TokenMessage(mixPanelApi.token)
            val message = Message.obtain()
            message.what = 6
            message.obj = tokenMessage
            messages.handler.runMessage(message)

            val identity = mixPanelApi.persistentIdentity
            val peopleDistinctId = synchronized(identity) {
                if (!identity.identitiesLoaded) {
                    identity.readIdentities()
                }
                identity.peopleDistinctId
            }
            // The $delete and $unset messages are only recorded when a people distinct id exists.
            // Each JSON failure is logged and the remaining steps still run.
            if (peopleDistinctId != null) {
                val people = mixPanelApi.people
                try {
                    val deleteMessage = people.buildMessage("\$delete", JSONObject.NULL)
                    PeopleApi.recordPeopleMessage(mixPanelApi, deleteMessage)
                } catch (e: JSONException) {
                    AnalyticsLog.warn("MixpanelAPI.API", "Exception deleting a user")
                }
                val unsetPeople = mixPanelApi.people
                if (!mixPanelApi.hasOptedOut()) {
                    try {
                        val names = JSONArray()
                        names.put("\$transactions")
                        PeopleApi.recordPeopleMessage(mixPanelApi, unsetPeople.buildMessage("\$unset", names))
                    } catch (e: JSONException) {
                        AnalyticsLog.error("MixpanelAPI.API", "Exception unsetting a property", e)
                    }
                }
            }

            val storedIdentity = mixPanelApi.persistentIdentity
            synchronized(storedIdentity) {
                try {
                    // get() on the stored preferences can throw ExecutionException or
                    // InterruptedException. Both are rethrown unchecked.
                    val editor: SharedPreferences.Editor = storedIdentity.storedPreferences.get().edit()
                    editor.clear()
                    editor.apply()
                    // Re-reading right after clearing keeps the in-memory identity in line with
                    // the now empty preferences.
                    storedIdentity.readSuperProperties()
                    storedIdentity.readIdentities()
                } catch (e: ExecutionException) {
                    throw RuntimeException(e.cause)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e.cause)
                }
            }

            // The in-memory timed events and their persisted copy are cleared under the same lock.
            // A failure here is only printed and does not stop the deletion.
            synchronized(mixPanelApi.timedEvents) {
                mixPanelApi.timedEvents.clear()
                val timedIdentity = mixPanelApi.persistentIdentity
                try {
                    val editor: SharedPreferences.Editor = timedIdentity.timeEventsPreferences.get().edit()
                    editor.clear()
                    editor.apply()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                }
            }

            val referrerIdentity = mixPanelApi.persistentIdentity
            // Referrer preferences use the shared referrerPrefsLock rather than the identity lock.
            synchronized(IdentityPreferences.referrerPrefsLock) {
                try {
                    val editor: SharedPreferences.Editor = referrerIdentity.referrerPreferences.get().edit()
                    editor.clear()
                    editor.apply()
                } catch (e: ExecutionException) {
                    AnalyticsLog.error(
                        "MixpanelAPI.PIdentity",
                        "Cannot load referrer properties from shared preferences.",
                        e.cause
                    )
                } catch (e: InterruptedException) {
                    AnalyticsLog.error("MixpanelAPI.PIdentity", "Cannot load referrer properties from shared preferences.", e)
                }
            }

            val optOutIdentity = mixPanelApi.persistentIdentity
            val token = mixPanelApi.token
            // Set last, after the delete messages are recorded.
            synchronized(optOutIdentity) {
                optOutIdentity.optOutFlag = true
                optOutIdentity.writeOptOutFlag(token)
            }
        }
    }

    /**
     * The params map is converted to a JSONObject and tracked on dispatcher.
     */
    override suspend fun execute(eventName: String, params: Map<String, Any?>, tenantId: List<Any?>) {
        withContext(dispatcher) {
            mixPanelApi.track(eventName, JSONObject(params))
        }
    }
}
