package com.solmetro.night.moon.bus;

import c.b.d_2;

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
    private final c.b.h.a_2<Object> subject = c.b.h.b_2.g().f();

    public void post(Object object) {
        subject.c(object);
    }

    /**
     * Emits only the posted objects that are instances of eventType.
     */
    public <T> d_2<T> toObservable(Class<T> eventType) {
        return subject.b(eventType);
    }

    //这里设置一个返回值方法，参数为需要的值类型，只要该方面被调用就能处理事件
    public c.b.b.b_2 subscribe(final OnEventListener listener) {
        // Listens for Event posts only and delivers them on the c.b.i.a_2.a() scheduler. Errors
        // are printed rather than rethrown. A null listener receives nothing, but the subscription
        // still lives until it is disposed.
        return toObservable(Event.class)
                .a(RxTransformers.transformerOn(c.b.i.a_2.a()))
                .a((c.b.d.d_2<Event>)event -> {
                    if (listener != null) {
                        listener.onEvent(event.getCode(), event);
                    }
                }, Throwable::printStackTrace);
    }
}
