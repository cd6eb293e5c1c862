/*
 * Turns a completed capture result into a batch of still-capture requests. Each stored
 * CaptureConfig is copied into a builder and then either gets a buffered zero-shutter-lag image's
 * capture result or a possibly changed template. It may also get an auto-exposure override. All
 * configs are submitted together through the pipeline's camera control. A future is made per
 * request through CaptureRequestResolver, and all of them are combined into the one future
 * returned.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageWriter;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CaptureBatchMapper implements AsyncTransform {
    public final CaptureFlow.Pipeline config;
    public final ArrayList captureStages;
    public final int templateType;

    public CaptureBatchMapper(CaptureFlow.Pipeline config, ArrayList captureStages, int templateType) {
        this.config = config;
        this.captureStages = captureStages;
        this.templateType = templateType;
    }

    @Override
    public final PendingFuture apply(Object value) {
        TotalCaptureResult result = (TotalCaptureResult) value;
        CaptureFlow.Pipeline pipeline = this.config;
        ArrayList futures = new ArrayList<>();
        ArrayList<CaptureConfig> captureConfigs = new ArrayList<>();
        Iterator iterator = this.captureStages.iterator();
        CameraController cameraControl;
        // cameraControl is read on every pass before the exit check, so after the loop it holds
        // the pipeline's control even when there are no stages.
        while (true) {
            boolean hasNext = iterator.hasNext();
            cameraControl = pipeline.cameraControl;
            if (!hasNext) {
                break;
            }

            CaptureConfig captureConfig = (CaptureConfig) iterator.next();
            CaptureConfig.Builder builder = new CaptureConfig.Builder(captureConfig);
            CaptureResultInfo zslResult = null;
            // template comes from the copied config and only decides the branches below; the
            // builder keeps the copied value unless it is replaced.
            int template = captureConfig.c;
            // Zero-shutter-lag requests try to reuse a buffered image.
            dequeue: {
                // Only configs with value 5 try the ring buffer, and only while the controller is
                // neither disabled nor suspended.
                if (template == 5) {
                    ZslController zslControl = cameraControl.zslControl;
                    if (!zslControl.disabled && !zslControl.suspended) {
                        ImageProxy bufferedImage;
                        try {
                            // An empty ring buffer throws NoSuchElementException. It is logged and
                            // treated as no image, so the request falls back to the template
                            // choice below.
                            bufferedImage = (ImageProxy) zslControl.zslRingBuffer.dequeue();
                        } catch (NoSuchElementException e) {
                            Logger.error("ZslControlImpl", "dequeueImageFromBuffer no such element");
                            bufferedImage = null;
                        }

                        if (bufferedImage != null) {
                            ZslController writerControl = cameraControl.zslControl;
                            Image image = bufferedImage.getImage();
                            ImageWriter imageWriter = writerControl.imageWriter;
                            // If the writer or the image is missing, nothing is queued and
                            // zslResult stays null, so the config gets the fallback template.
                            if (imageWriter != null && image != null) {
                                try {
                                    imageWriter.queueInputImage(image);
                                } catch (IllegalStateException e) {
                                    Logger.error("ZslControlImpl", "enqueueImageToImageWriter throws IllegalStateException = " + e.getMessage());
                                    // Leaving the labelled block keeps zslResult null, so a failed
                                    // enqueue is handled like an empty buffer and the rest of the
                                    // batch still runs.
                                    break dequeue;
                                }

                                // The capture result is taken only when the image info is a
                                // DelegatingCallback. Other metadata types leave zslResult null
                                // even though the image was already queued.
                                ImageMetadata imageInfo = bufferedImage.getImageInfo();
                                if (imageInfo instanceof DelegatingCallback) {
                                    zslResult = ((DelegatingCallback) imageInfo).delegate;
                                }
                            }
                        }
                    }
                }
            }

            // A reused image's capture result goes on the builder instead of a template change.
            if (zslResult != null) {
                builder.h = zslResult;
            } else {
                int newTemplate;
                // captureMode 3 without flash gives 4. Otherwise a value other than -1 or 5 is
                // kept, marked by -1, and -1 or 5 becomes 2. For example, template 1 with
                // captureMode 0 stays 1, and template 5 with an empty buffer becomes 2.
                if (pipeline.captureMode == 3 && !pipeline.flashEnabled) {
                    newTemplate = 4;
                } else if (template != -1 && template != 5) {
                    newTemplate = -1;
                } else {
                    newTemplate = 2;
                }

                // -1 leaves the builder with the value copied from the original config.
                if (newTemplate != -1) {
                    builder.c = newTemplate;
                }
            }

            ExposureSettings exposure = pipeline.exposure;
            // The override is added only when exposure reports support, is enabled, and this
            // mapper's templateType is 0.
            if (exposure.supported && this.templateType == 0 && exposure.enabled) {
                // Force the flash through the auto-exposure mode.
                MutableOptionsBundle options = MutableOptionsBundle.create();
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
                Integer aeMode = 3;
                options.insertOption(RequestOptions.createOption(key), aeMode);
                builder.c(new RequestOptions(OptionsBundle.from(options)));
            }

            // Each request gets its own future from a resolver holding the pipeline and this
            // builder; futures and built configs stay in the same order.
            futures.add(FutureAdapter.getFuture(new CaptureRequestResolver(pipeline, builder)));
            captureConfigs.add(builder.build());
        }

        // All configs go out in one call after the loop; with no stages an empty list is
        // submitted.
        cameraControl.submitCaptureRequests(captureConfigs);
        // The per-request futures are copied into a fresh list and combined into one returned
        // future.
        return new CombinedFuture<>(new ArrayList<>(futures), true, TextLineUtils.getInstance());
    }
}
