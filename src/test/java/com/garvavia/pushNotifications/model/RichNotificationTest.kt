/*
 * Parses a rich notification body with Moshi, puts it into an Intent, and round-trips the Intent
 * through a Parcel as happens on the way to an activity. Setting the extras class loader lets
 * RichNotification be rebuilt. The fields the body lacks come back null, and the nested action
 * comes back as an Action.
 */
package com.garvavia.pushNotifications.model

import android.content.Intent
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RichNotificationTest {

    @Test
    fun pushBodyReachesTheScreenAsIntentExtra() {
        val body = """{"contentId":"c1","heading":"Hallo","action":{"title":"Mehr","url":"https://example.org/a"}}"""
        val notification = Moshi.Builder().build().adapter(RichNotification::class.java).fromJson(body)!!

        val intent = Intent().putExtra("richNotificationContent", notification)
        val parcel = android.os.Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0)
        val received = Intent.CREATOR.createFromParcel(parcel)
        received.setExtrasClassLoader(RichNotification::class.java.classLoader)

        assertEquals(RichNotification("c1", "Hallo", null, null, null, Action("Mehr", "https://example.org/a")),
            received.getParcelableExtra("richNotificationContent", RichNotification::class.java))
    }
}
