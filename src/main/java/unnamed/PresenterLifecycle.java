/*
 * Lifecycle hooks that every BasePresenter implements; detachView calls release.
 */
package unnamed;

/**
 * BasePresenter生命周期方法
 */
public interface PresenterLifecycle {
    void start();
    void stop();
    void release();
}
