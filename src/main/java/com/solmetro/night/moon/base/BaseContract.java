package com.solmetro.night.moon.base;

/**
 * Base types of the contracts: each contract's Presenter interface extends BaseContract.BasePresenter,
 * while the presenter classes extend the class base.BasePresenter.
 */
public interface BaseContract {
    /**
     * Empty marker. Presenter interfaces extend it only for typing; it declares no methods.
     */
    interface BasePresenter {
    }
}
