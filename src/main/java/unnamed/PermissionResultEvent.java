package unnamed;

/**
 * Whether a requested permission was granted, for the web pages that asked.
 */
public class PermissionResultEvent {

    private boolean granted;

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }
}
