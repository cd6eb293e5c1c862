package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.garvavia.chat.ChatFragment;
import com.garvavia.diga.R;

/**
 * target is a ChatFragment for onResult and a PrecaptureController for attach; each path casts it
 * to its own type.
 */
public final class PickedImagePreviewHandler implements ActivityResultListener, CallbackFutures.Attacher {
    public final Object target;

    public PickedImagePreviewHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(Object obj) {
        Uri uri = (Uri) obj;
        ChatFragment chatFragment = (ChatFragment) this.target;
        // Ignores a cancelled pick (a null uri) and any result that arrives while G() is false.
        if (chatFragment.G() && uri != null) {
            chatFragment.setAttachmentPreviewVisible(true);
            View view = chatFragment.V;
            view.findViewById(R.id.cancel_picked_image_chat).setOnClickListener(new CancelPickedImageListener(chatFragment));
            ImageView imageView = (ImageView) view.findViewById(R.id.attached_image_preview_chat);
            ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder(imageView.getContext());
            builder.data = uri;
            builder.transformations = ListUtils.toImmutableList(ArrayExtensionsKt.asList(new ImageTransformation[]{new DocumentExifTransformation(uri, chatFragment.b0(), chatFragment.appConfig)}));
            builder.target(imageView);
            ImageLoadRequest request = builder.build();
            chatFragment.imageLoader.enqueue(request);
            // Keeps the picked uri on the fragment after the preview load has been queued.
            chatFragment.pendingImageUri = uri;
        }
    }

    @Override
    public Object attach(CallbackFutures.Completion completion) {
        PrecaptureController controller = (PrecaptureController) this.target;
        controller.executor.execute(new ChatScrollTask(controller, 1, completion));
        // Returns a fixed label string rather than a computed value.
        return "triggerAePrecapture";
    }
}
