package unnamed;

/**
 * The launch page as PrivacyPolicyHelper sees it.
 */
public interface PrivacyPolicyCallback {

    void showProtocolDialog(String privacyPolicyContent);

    void goToMain();
}
