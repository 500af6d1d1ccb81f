/*
 * Hands out RxJava's shared IO and computation schedulers. The class is not final, so a subclass
 * can return other schedulers.
 */
package com.dravono.apps.data.model;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SchedulerProvider {
    public Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public Scheduler getComputationScheduler() {
        return Schedulers.computation();
    }
}
