package device;

/**
 * A device that is open until closed and may be read-only.
 */
public interface Device {

    boolean isReadOnly();

    boolean isOpen();
}
