package shared.common.android.core.utils.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Flowable;
import timber.log.Timber;

public final class RxExtensions {
    private RxExtensions() {
    }

    /**
     * On each error, logs it with the message and subscribes again after the delay.
     */
    public static <T> Flowable<T> retryWithDelay(Flowable<T> flowable, long delayMs, String message) {
        return flowable.retryWhen(errors -> errors.flatMap(error -> {
            Timber.e(error, message);
            return Flowable.timer(delayMs, TimeUnit.MILLISECONDS);
        }));
    }
}
