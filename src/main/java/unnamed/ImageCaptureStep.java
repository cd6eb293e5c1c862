/*
 * Turns a capture request into a pending picture result. JPEG quality and rotation are read from
 * the first capture config in the list, defaulting to 100 and 0 when not set. A
 * TakePictureOperation then starts on the session's current image capture use case. With no use
 * case present, an already-failed result is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/** An implementation of {@link PictureMapper} for capturing images via {@link CaptureSession}. */
public final class ImageCaptureStep implements PictureMapper {
  public final CaptureSession mCameraControl;
  public final ArrayList infos;

  public ImageCaptureStep(CaptureSession cameraControl, final ArrayList infos) {
    this.mCameraControl = cameraControl;
    this.infos = infos;
  }

  @Override
  public final PendingResult apply(Object input) {
    CaptureSession cameraControl = mCameraControl;
    // getClass works as a null check, so a null session fails here with NullPointerException
    // before any option is read.
    cameraControl.getClass();
    ArrayList infos = this.infos;
    // Only the first element is consulted; an empty list throws IndexOutOfBoundsException.
    androidx.camera.core.impl.t config = ((androidx.camera.core.impl.i) infos.get(0)).b;
    androidx.camera.core.impl.c jpegQualityOption = androidx.camera.core.impl.i.j;
    // 100 is the top of the JPEG quality scale, so an unset quality means full quality.
    Object jpegQualityValue = 100;
    try {
      jpegQualityValue = config.a(jpegQualityOption);
    } catch (IllegalArgumentException e) {
      // Option not set, the default stays
    }
    // The stored option value must be an Integer; a null one is rejected by requireNonNull with
    // NullPointerException.
    Integer jpegQualityInteger = (Integer) jpegQualityValue;
    Objects.requireNonNull(jpegQualityInteger);
    int jpegQuality = jpegQualityInteger;
    androidx.camera.core.impl.t rotationConfig = ((androidx.camera.core.impl.i) infos.get(0)).b;
    androidx.camera.core.impl.c rotationOption = androidx.camera.core.impl.i.i;
    // An unset rotation means 0 degrees.
    Object rotationValue = 0;
    try {
      rotationValue = rotationConfig.a(rotationOption);
    } catch (IllegalArgumentException e) {
      // Option not set, the default stays
    }
    Integer rotationInteger = (Integer) rotationValue;
    Objects.requireNonNull(rotationInteger);
    final int rotation = rotationInteger;
    ImageCaptureUseCase imageCaptureUseCase =
        ((ControllerHolder) cameraControl.controller.value).imageCapture;
    // The use case is read from the controller at call time. When it is absent, the caller gets a
    // failed result carrying the not-ready exception, and nothing is thrown here.
    if (imageCaptureUseCase != null) {
      CaptureConfig captureConfig = imageCaptureUseCase.config;
      TakePictureOperation pipeline =
          new TakePictureOperation(captureConfig, jpegQuality, rotation);
      // The operation is adapted into a future by CallbackFutures.getFuture, then converted to the
      // PendingResult this method returns.
      return Futures.transformFuture(CallbackFutures.getFuture(pipeline));
    } else {
      return new ResultFutures.Failed<>(new Exception("Failed to take picture: pipeline is not ready."));
    }
  }

}
