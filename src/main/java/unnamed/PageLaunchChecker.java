package unnamed;

/**
 * Decides whether a page launch runs now or is held back for later.
 */
public interface PageLaunchChecker<T> {

    /**
     * @return true when the launch was taken over and the caller must not run it now
     */
    boolean interceptRun(T command);
}
