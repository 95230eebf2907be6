package com.solmetro.night.moon.base;

/**
 * Used by the components: sets a screen's presenter and attaches the screen as its view.
 */
public final class BaseFragmentInjector {

    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        // Sets the field before attachView, so the screen already holds the presenter when the
        // presenter receives the view.
        instance.presenter = presenter;
        presenter.attachView(instance);
    }

    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
        presenter.attachView(instance);
    }
}
