package unnamed;

/**
 * A notification channel of the app: its id and the name the system settings show.
 */
public class NotificationChannelConfig {

    final String id;
    final String name;

    public NotificationChannelConfig(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
