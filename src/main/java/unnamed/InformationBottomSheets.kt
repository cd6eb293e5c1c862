/*
 * Shows a BottomSheetDialog with a title, optional text and two buttons. Each button dismisses the
 * sheet and then calls onConfirm or onCancel.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's information bottom sheet, over [root]'s window: [onConfirm] or [onCancel] once it closes. */
object InformationBottomSheets {
    fun show(root: ViewGroup, data: InformationBottomSheetData, onConfirm: () -> Unit, onCancel: () -> Unit, image: Any?, flags: Int) {
        val context = root.context
        // Back or an outside tap cancels the sheet and calls onCancel, but only when isDismissible
        // is true.
        val sheet = BottomSheetDialog(context).apply { setCancelable(data.isDismissible); setOnCancelListener { onCancel() } }
        sheet.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // These are raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(data.titleRes) })
            if (data.text.isNotEmpty()) addView(TextView(context).apply { text = data.text })
            // dismiss(), unlike cancel(), does not fire the cancel listener. So each button
            // triggers exactly one callback.
            addView(Button(context).apply { setText(data.primaryActionTextRes); setOnClickListener { sheet.dismiss(); onConfirm() } })
            addView(Button(context).apply { setText(data.secondaryActionTextRes); setOnClickListener { sheet.dismiss(); onCancel() } })
        })
        sheet.show()
    }
}
