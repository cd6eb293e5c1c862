package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.garvavia.diga.R
import com.garvavia.signup.ui.SignUpFragment

/**
 * The sign-up's mandatory consents (the terms with the privacy policy, the processing of health
 * data), with its own title and continue in place of the flow's: only both given let it go on.
 */
class MandatoryPermissionsFragment : Fragment(R.layout.sign_up_mandatory_permissions_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val terms = view.requireViewById<CheckBox>(R.id.mandatory_terms_checkbox)
        val healthData = view.requireViewById<CheckBox>(R.id.mandatory_health_data_checkbox)
        val next = view.requireViewById<Button>(R.id.mandatory_permissions_continue)
        next.isEnabled = terms.isChecked && healthData.isChecked
        terms.setOnCheckedChangeListener { _, _ -> next.isEnabled = terms.isChecked && healthData.isChecked }
        healthData.setOnCheckedChangeListener { _, _ -> next.isEnabled = terms.isChecked && healthData.isChecked }
        // The pages' parent is the sign-up's intro page, whose parent is the sign-up.
        next.setOnClickListener { (requireParentFragment().requireParentFragment() as SignUpFragment).submitStep() }
    }
}
