/*
 * Abstract read-only view of one captured frame, covering its metadata and raw bytes; subclasses
 * decide how these are stored, and the nested Builder declares no members.
 */
package unnamed;

public abstract class CapturedFrame {

    public abstract CaptureConfig getConfig();

    public abstract long getExposureTime();

    public abstract BlobData getSize();

    public abstract TagBundle getTagBundle();

    public abstract Integer getRotation();

    public abstract long getTimestamp();

    public abstract byte[] getData();

    public abstract String getFormat();

    public abstract long getSequenceNumber();

    public abstract static class Builder {
    }
}
