package com.garvavia.digaReprescription

import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.garvavia.diga.R
import com.garvavia.login.ComposeNodes
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.signedInMainScreen
import com.garvavia.ui.main.MainActivity
import org.json.JSONArray
import org.json.JSONObject

/** The re-prescription as the settings open it under the real application. */
class RePrescriptionFlow(val activity: MainActivity, val navController: NavController) {
    val screen = ComposeNodes(activity.window.decorView)
}

/**
 * The licence service lists the DiGAs [ids]; the patient [email] (seeded on the stand-in) signs in and opens
 * the re-prescription from the settings.
 */
fun openRePrescription(email: String, vararg ids: Int): RePrescriptionFlow {
    val digas = JSONArray()
    for (id in ids) digas.put(JSONObject().put("id", id).put("diga_id", "diga-$id").put("diga_name", "Garvavia")
        .put("diga_localized_title", "DiGA $id").put("diga_localized_description", "Weight").put("diga_banner_url", "https://example.org/b.png")
        .put("diga_info_url", "https://example.org/i").put("diga_represcription_info_url", "https://example.org/r$id"))
    StandInTestBase.standIn.call("PUT", "/stand-in/digas", JSONObject().put("digas", digas).toString())
    SignedInPatient(StandInTestBase.standIn, email)
    val activity = signedInMainScreen(email)
    val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
    navController.navigate(R.id.navigateToSettings)
    navController.navigate(R.id.action_settingsFragment_to_rePrescriptionFlow)
    return RePrescriptionFlow(activity, navController)
}
