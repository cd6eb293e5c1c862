package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Bundles three separate callbacks: proto serialization, a failing foreground-info completer, and
 * vertical inset margins.
 */
public final class ProtoWorkerBridge implements Transformer, FutureAdapter.FlowBinder, WindowInsetsListener {

    // Serializes a message into a byte array of exactly its serialized size.
    @Override
    public Object apply(Object message) {
        ProtoMessage protoMessage = (ProtoMessage) message;
        protoMessage.getClass();
        try {
            // Keeps the IOException handler below reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            int serializedSize = protoMessage.getSerializedSize(null);
            // The array is sized exactly to the reported serialized size, so nothing needs
            // trimming afterwards.
            byte[] serializedBytes = new byte[serializedSize];
            Logger logger = CodedOutputStream.t;
            CodedOutputStream.a serializer = new CodedOutputStream.a(serializedSize, serializedBytes);
            protoMessage.writeTo(serializer);
            // Checked after writing, so a size mismatch throws instead of returning the array.
            if (serializer.F0() != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return serializedBytes;
        } catch (IOException e) {
            // IOException is rethrown unchecked, with a message naming the byte array as the
            // target.
            throw new RuntimeException(protoMessage.errorMessage("byte array"), e);
        }
    }

    // Fails the completer, since expedited work needs a worker that provides foreground info.
    @Override
    public Object attachCompleter(FutureAdapter.FlowContext context) {
        context.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    // Applies the top and bottom insets as margins and consumes the insets.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.impl.getInsets(15);
        // The view's layout params must be margin params; any other kind throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Only the top and bottom margins change; the left and right insets are ignored.
        mlp.topMargin = bars.top;
        mlp.bottomMargin = bars.bottom;
        v.setLayoutParams(mlp);
        return WindowInsetsCompat.CONSUMED;
    }
}
