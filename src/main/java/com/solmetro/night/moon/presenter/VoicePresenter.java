/*
 * Handles voice items for the MyVoice view. loadVoiceList reads the stored user uuid, fetches that
 * user's voice list and passes the result to view.showVoices. uploadSelection sends a single
 * position as a JSON body to the repository's deleteVoice call; on success it tells the view which
 * page index to show. Both methods only log their failures, so the view is never told of an error.
 */
package com.solmetro.night.moon.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.solmetro.night.moon.base.BasePresenter;
import com.solmetro.night.moon.contract.MyVoiceContract;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.RxTransformers;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class VoicePresenter extends BasePresenter<MyVoiceContract.View> implements
    MyVoiceContract.Presenter {

  DataRepository model;

  public VoicePresenter(DataRepository model) {
    this.model = model;
  }

  public void loadVoiceList() {
    // If no uuid has been stored, null is passed straight to the repository.
    String uuid = PreferenceUtils.getString("user_uuid", (String) null);
    // Only this subscription is registered with addDisposable; the request in uploadSelection is
    // not.
    Disposable disposable = model.getMyVoiceList(uuid,"-1","0")
        .compose(RxTransformers.transformerOn(Schedulers.io()))
        .subscribe(dataBeans -> view.showVoices(dataBeans), new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            LogUtils.debugTag(tag, "myvoice" + throwable.getMessage());

          }
        });
    addDisposable(disposable);
  }

  public void uploadSelection(int category, int position) {
    Gson gson = new Gson();
    // The body is always a one-element array, so position 3 becomes "[3]".
    String s = gson.toJson(new int[]{position});
    RequestBody body = RequestBody.create(
            MediaType.parse("application/json"), s);
    model.deleteVoice(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ResponseBody>() {
              @Override
              public void accept(ResponseBody body) {
                LogUtils.debugTag(tag, body.source().toString());
                // category is not sent to the server; it is only handed back to the view once the
                // request succeeds.
                view.showPageIndex(category);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                LogUtils.debugTag(tag, throwable.getMessage().toString());
              }
            });
  }
}
