package unnamed;

/**
 * Posted when a page asks the user to sign in on its own (the save-money cart's Taobao prompt).
 */
public class AutoLoginEvent {
}
