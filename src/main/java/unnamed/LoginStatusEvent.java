package unnamed;

/**
 * Posted on EventBus when the login status changes (1 logged in).
 */
public class LoginStatusEvent {

    public final int status;

    public LoginStatusEvent(int status) {
        this.status = status;
    }
}
