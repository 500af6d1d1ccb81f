/*
 * Derives app visibility by counting started activities. The constructor registers the instance
 * for lifecycle callbacks. Each start or stop then adjusts the shared counter and pushes whether
 * it is above zero into a relay, which observeAppVisibility exposes. The other callbacks do
 * nothing.
 */
package shared.common.android.core.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.core.Observable;

/**
 * Tells whether the app is visible: true while at least one of its activities is started.
 */
public final class AppStateManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts at false, so a subscriber arriving before any activity starts sees the app as hidden.
     */
    private final BehaviorRelay<Boolean> visibilityRelay = BehaviorRelay.createDefault(false);
    private int startedActivities;

    public AppStateManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The current visibility at once, then each change.
     */
    public Observable<Boolean> observeAppVisibility() {
        // Going from one to two started activities pushes true again; distinctUntilChanged drops
        // such repeats so only real changes reach observers.
        return visibilityRelay.distinctUntilChanged();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        visibilityRelay.accept(++startedActivities > 0);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        visibilityRelay.accept(--startedActivities > 0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
