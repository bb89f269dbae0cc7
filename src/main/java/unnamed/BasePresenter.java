/*
 * Base class for presenters tied to a page view of type T. It keeps the view and the application
 * context, and registers with the default EventBus when a subclass returns true from
 * isEventBusEnabled. detachView reverses that setup: it clears both references, unregisters, and
 * finally calls release from PresenterLifecycle.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.activity.PageLifecycleCallback;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends PageLifecycleCallback> implements PresenterLifecycle {
    protected Context appContext;

    protected T view;

    protected boolean detached;

    public BasePresenter(Context context, T view) {
        this.view = new WeakReference<>(view).get();
        appContext = context.getApplicationContext();

        // This runs inside the constructor, so an override of isEventBusEnabled executes before
        // subclass fields are initialized and must not depend on them.
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    protected void runOnWorker(Runnable r) {
        MainThreadExecutor.runInBackground(r);
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    public void detachView() {
        // Work that finishes after this point sees a null view and appContext; the detached flag
        // lets it check for that first.
        detached = true;
        view = null;
        appContext = null;
        if (isEventBusEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        release();
    }
}
