/*
 * Shows a long-duration toast with a custom layout that holds a body text and an icon. create
 * inflates that layout and keeps references to both views so callers can fill them before showing.
 * It then installs the layout as the toast's view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavia.diga.R;

public final class CustomSnackbar extends Toast {
    public TextView bodyTextView;
    public ImageView iconImageView;

    public static CustomSnackbar create(Activity activity) {
        CustomSnackbar customSnackbar = new CustomSnackbar(activity);
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The activity's content view is passed only for layout parameters. attachToRoot is false,
        // so the inflated view is not added to the activity.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.custom_snackbar_layout, viewGroup, false);
        customSnackbar.bodyTextView = (TextView) inflate.findViewById(R.id.body_text_view);
        customSnackbar.iconImageView = (ImageView) inflate.findViewById(R.id.icon_image_view);
        customSnackbar.setView(inflate);
        customSnackbar.setDuration(Toast.LENGTH_LONG);
        return customSnackbar;
    }

    public CustomSnackbar(Context context) {
        super(context);
    }
}
