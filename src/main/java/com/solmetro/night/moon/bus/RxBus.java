package com.solmetro.night.moon.bus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import com.solmetro.night.moon.utils.RxTransformers;

/**
 * 发送消息订阅
 */
public class RxBus {
    private static RxBus instance;

    private RxBus() {}

    /**
     * Lazy singleton. The method is already synchronized, so the inner lock and second null check
     * only repeat that guarantee.
     */
    public static synchronized RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class){
                if (instance == null){
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }


    /**
     * One serialized subject is shared by every post and subscriber.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public void post(Object object) {
        subject.onNext(object);
    }

    /**
     * Emits only the posted objects that are instances of eventType.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    //这里设置一个返回值方法，参数为需要的值类型，只要该方面被调用就能处理事件
    public Disposable subscribe(final OnEventListener listener) {
        // Listens for Event posts only and delivers them through transformerOn(Schedulers.io()).
        // Errors are printed rather than rethrown. A null listener receives nothing, but the
        // subscription still lives until it is disposed.
        return toObservable(Event.class)
                .compose(RxTransformers.transformerOn(Schedulers.io()))
                .subscribe(event -> {
                    if (listener != null) {
                        listener.onEvent(event.getCode(), event);
                    }
                }, Throwable::printStackTrace);
    }
}
