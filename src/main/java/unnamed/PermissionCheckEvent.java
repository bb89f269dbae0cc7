package unnamed;

/**
 * Result of the auto-permission check.
 */
public class PermissionCheckEvent {

    private final boolean granted;

    public PermissionCheckEvent(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
