package com.solmetro.night.moon.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Compose transformers: the work runs on the given scheduler (io by default) and the results are
 * delivered on the main thread.
 */
public class RxTransformers {

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return transformerOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> transformerOn(Scheduler scheduler) {
        // subscribeOn sets where the upstream work runs, and observeOn moves delivery to the main
        // thread. Operators added after compose also run on the main thread.
        return upstream -> upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The database streams are Flowables; they get the same io-then-main threading.
     */
    public static <T> FlowableTransformer<T, T> io() {
        // Same threading as ioMainTransformer, for Flowable streams.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
