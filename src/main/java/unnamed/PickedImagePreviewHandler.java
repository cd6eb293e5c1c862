package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import coil.request.ImageRequest;
import coil.transform.Transformation;

import com.garvavia.chat.ChatFragment;
import com.garvavia.diga.R;

/**
 * The chat's image picker result: target is the ChatFragment. (The CameraX precapture path merged in
 * from library internals is dropped.)
 */
public final class PickedImagePreviewHandler implements ActivityResultCallback<Uri> {
    public final Object target;

    public PickedImagePreviewHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Uri uri) {
        ChatFragment chatFragment = (ChatFragment) this.target;
        // Ignores a cancelled pick (a null uri) and any result that arrives while isAdded() is false.
        if (chatFragment.isAdded() && uri != null) {
            chatFragment.setAttachmentPreviewVisible(true);
            View view = chatFragment.getView();
            view.findViewById(R.id.cancel_picked_image_chat).setOnClickListener(new CancelPickedImageListener(chatFragment));
            ImageView imageView = (ImageView) view.findViewById(R.id.attached_image_preview_chat);
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(uri);
            builder.transformations(new Transformation[]{new DocumentExifTransformation(uri, chatFragment.requireActivity(), chatFragment.logger)});
            builder.target(imageView);
            ImageRequest request = builder.build();
            chatFragment.imageLoader.enqueue(request);
            // Keeps the picked uri on the fragment after the preview load has been queued.
            chatFragment.pendingImageUri = uri;
        }
    }
}
