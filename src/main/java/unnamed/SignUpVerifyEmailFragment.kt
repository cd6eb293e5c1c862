/*
 * Reads and writes the activity-scoped form view model. The stored address shows first, and each
 * session update then replaces both the address and the status text. The help click sends the
 * troubleshoot destination id through the form's event.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R

/**
 * The sign-up's last page: the address the verification link went to and the session's state as
 * SignUpFragment creates and polls it; its help opens the verification's troubleshooting.
 */
class SignUpVerifyEmailFragment : Fragment(R.layout.sign_up_verify_email_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this is the same instance SignUpFragment fills and polls.
        val form = ViewModelProvider(requireActivity())[SignUpFragmentViewModel::class.java]
        val address = view.requireViewById<TextView>(R.id.verify_email_address)
        val status = view.requireViewById<TextView>(R.id.verify_email_status)
        address.text = form.email
        // Bound to the view's lifecycle, so a rebuilt view registers a fresh observer.
        form.sessionEvent.observe(viewLifecycleOwner) { session ->
            address.text = session.email
            // Any status other than "VERIFIED" or "EXPIRED", unknown ones included, reads as
            // pending.
            status.setText(
                when (session.status) {
                    "VERIFIED" -> R.string.diga_sign_up_verify_email_verified
                    "EXPIRED" -> R.string.diga_sign_up_verify_email_expired
                    else -> R.string.diga_sign_up_verify_email_pending
                }
            )
        }
        // formEvent may be null; it is created on the first click and stored, so later clicks
        // reuse it.
        view.requireViewById<View>(R.id.verify_email_help).setOnClickListener {
            (form.formEvent ?: MutableLiveEvent<Int>().also { form.formEvent = it }).value = R.id.signUpTroubleShootFragment
        }
    }
}
