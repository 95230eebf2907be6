/*
 * Fetches message counts from the repository and stores one of them in the shared static
 * MyApplication.activityCount. The default count is written first, and then a country-specific
 * entry overrides it when one matches the device locale's country. The subscription is registered
 * with addDisposable; errors are only printed, so the previous count stays in place.
 */
package com.solmetro.night.moon.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.contract.MainPresenter;
import com.solmetro.night.moon.contract.MainView;
import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.bean.GcmCountBean;
import com.solmetro.night.moon.utils.RxTransformers;

import java.util.List;
import java.util.Locale;

public class MessageCountPresenter extends BasePresenter<MainView> implements
        MainPresenter {

  DataRepository model;

  public MessageCountPresenter(DataRepository model) {
    this.model = model;
  }

  public void loadMessageCount() {
    Disposable disposable = model.getGcmCount()
            .compose(RxTransformers.ioMainTransformer())
            .subscribe(new Consumer<GcmCountBean>() {
              @Override
              public void accept(GcmCountBean gcmCountBean) {
                // A null result leaves activityCount at whatever value it already held.
                if (gcmCountBean != null) {
                  MyApplication.activityCount = gcmCountBean
                          .getDefualt_message_count();
                  // This must run after the default is written, so a matching country entry
                  // overrides it and a missing one keeps the default.
                  applyCountryMessageCount(gcmCountBean
                          .getMessage_count());
                }
              }
            }, Throwable::printStackTrace);
    addDisposable(disposable);
  }

  private void applyCountryMessageCount(List<GcmCountBean.MessageCountBean> list) {
    // The locale's country code is compared in upper case, for example "US" for an en_US locale.
    String countryCode = Locale.getDefault().getCountry()
            .toUpperCase();
    if (list != null) {
      for (GcmCountBean.MessageCountBean countBean : list) {
        if (countBean.getCountry_code().equals(countryCode)) {
          MyApplication.activityCount = countBean.getCount();
          // The first matching entry wins, and any later duplicates for the same country are
          // ignored.
          break;
        }
      }
    }
  }
}
