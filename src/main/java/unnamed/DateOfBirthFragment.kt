/*
 * Validates the date-of-birth field against a dd.MM.yyyy pattern and an age limit. It pushes the
 * format flag, the proceed flag and the birthday into the activity-scoped SignUpFragmentViewModel.
 * An activity-scoped DatePickerViewModel feeds validState, and an optional ComposeView hosts the
 * picker.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.regex.Pattern

class DateOfBirthFragment : BaseFragment2() {

    /**
     * The activity's store is used, so this fragment shares the instance with its activity; the
     * first read requires the fragment to be attached.
     */
    val viewModelDelegate: Lazy<SignUpFragmentViewModel> =
        ViewModelLazy(
            SignUpFragmentViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory },
            { requireActivity().defaultViewModelCreationExtras }
        )

    val viewModel: SignUpFragmentViewModel
        get() = viewModelDelegate.value

    lateinit var dateOfBirthEditText: TextInputEditText
    var datePicker: ComposeView? = null
    lateinit var stateHolder: TabDimensions

    var dateText: String = ""

    lateinit var navigator: Navigator
    val validState = mutableStateOf(false)
    val ownerStore: Lazy<FragmentActivity> = lazy { requireActivity() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.sign_up_date_of_birth_fragment, container, false)

        dateOfBirthEditText = root.requireViewById(R.id.date_of_birth)
        // The picker may be absent from the layout, hence the safe call at setContent.
        datePicker = root.findViewById<ComposeView>(R.id.datePicker)

        dateOfBirthEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Edits from any other editable leave dateText unchanged, and the old text is
                // checked again.
                if (editable === dateOfBirthEditText.editableText) {
                    dateText = editable.toString()
                }
                val matcher = DATE_PATTERN.matcher(dateText)
                val m = matcher.find()
                viewModel.updateDateFormatValid(m)
                // Proceeding needs both the pattern match and the age check.
                viewModel.canProceed =
                    m && isDateValid()
                // The birthday is set only on a pattern match, so a partial entry is never stored.
                viewModel.birthDay = if (m) dateText else ""
            }
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {}
        })

        dateOfBirthEditText.setOnFocusChangeListener(FocusListener(this))

        // Disable the soft keyboard on focus.
        dateOfBirthEditText.showSoftInputOnFocus = false

        val owner = ownerStore.value

        val provider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )

        val modelClass = DatePickerViewModel::class
        // qualifiedName is null for local and anonymous classes.
        val className = modelClass.qualifiedName ?: throw IllegalArgumentException(
            "Local and anonymous classes can not be ViewModels"
        )
        // This key matches the one a plain ViewModelProvider class lookup uses, so the same
        // activity-wide instance is returned.
        val datePickerViewModel =
            provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass]
        viewModel.events().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            viewModel
        })
        datePickerViewModel.dateState.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer<Boolean> {
                // Mirrors dateState into Compose state, so readers recompose.
                validState.value = it
            })

        datePicker?.setContent {
            composeContent()
        }

        return root
    }

    /**
     * Validates date pattern and constraints
     */
    fun isDateValid(): Boolean {
        // A parse error gives false. Otherwise the date must fall strictly before yesterday minus
        // 18 years: birthdays 18 years ago, or 18 years and one day ago, fail, while 18 years and
        // two days ago passes.
        return try {
            // Check pattern first
            val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            val date = LocalDate.parse(dateText, formatter)
            // Then check if older than 18 years
            date.isBefore(LocalDate.now().minusDays(1).minusYears(18))
        } catch (e: DateTimeParseException) {
            // Return false if date is invalid
            false
        }
    }

    companion object {
        // Matches dates in dd.mm.yyyy format with years from 1900 to 2099.
        val DATE_PATTERN: Pattern = Pattern.compile(
            "^(0[1-9]|[12][0-9]|3[01])[.](0[1-9]|1[012])[.]((19|20)\\d\\d)$"
        )
    }
}
