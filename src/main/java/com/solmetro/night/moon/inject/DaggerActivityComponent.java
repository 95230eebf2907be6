/*
 * Wires screens to presenters without caching anything. model() and dao() ask the parent for the
 * repository and GreenDao helper on every call and throw if the parent returns null. Each inject
 * builds a new presenter, sets its DAO through the matching members injector where it has one, and
 * passes it to BaseFragmentInjector, which stores it in the screen and attaches the screen as its
 * view. Calling inject again on the same screen replaces its presenter with another new one.
 */
package com.solmetro.night.moon.inject;

import com.solmetro.night.moon.base.BaseFragmentInjector;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.presenter.AudioRecordPresenter;
import com.solmetro.night.moon.presenter.AvatarPresenter;
import com.solmetro.night.moon.presenter.CommunityVoicePresenter;
import com.solmetro.night.moon.presenter.CreditsPresenter;
import com.solmetro.night.moon.presenter.CreditsUpdatePresenter;
import com.solmetro.night.moon.presenter.DownloadPresenter;
import com.solmetro.night.moon.presenter.DownloadPresenter_Factory;
import com.solmetro.night.moon.presenter.DownloadPresenter_MembersInjector;
import com.solmetro.night.moon.presenter.SplashPresenter;
import com.solmetro.night.moon.presenter.LoginPresenter;
import com.solmetro.night.moon.presenter.MessageCountPresenter;
import com.solmetro.night.moon.presenter.NovelListPresenter;
import com.solmetro.night.moon.presenter.NovelListPresenter_Factory;
import com.solmetro.night.moon.presenter.NovelListPresenter_MembersInjector;
import com.solmetro.night.moon.presenter.ExchangeNovelPresenter_MembersInjector;
import com.solmetro.night.moon.presenter.NovelPresenter;
import com.solmetro.night.moon.presenter.ExchangeNovelPresenter;
import com.solmetro.night.moon.presenter.ExchangeNovelPresenter_Factory;
import com.solmetro.night.moon.presenter.PermissionPresenter;
import com.solmetro.night.moon.presenter.NovelPresenter_Factory;
import com.solmetro.night.moon.presenter.NovelPresenter_MembersInjector;
import com.solmetro.night.moon.presenter.ScreenSharePresenter;
import com.solmetro.night.moon.presenter.VoicePresenter;
import com.solmetro.night.moon.ui.CommunityVoiceActivity;
import com.solmetro.night.moon.ui.ScreenShareActivity;
import com.solmetro.night.moon.ui.SplashActivity;
import com.solmetro.night.moon.ui.AudioRecodActivity.AudioRecodActivity;
import com.solmetro.night.moon.ui.login.LoginActivity;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.ui.mall.activity.DailyCheckActivity;
import com.solmetro.night.moon.ui.mall.activity.ExchangeNovelActivity;
import com.solmetro.night.moon.ui.mall.activity.IntegralMallActivity;
import com.solmetro.night.moon.ui.novel.activity.NewNovelHistoryActivity;
import com.solmetro.night.moon.ui.novel.activity.NovelActivity;
import com.solmetro.night.moon.ui.novel.activity.NovelloadingActivity;
import com.solmetro.night.moon.ui.personalcenter.MyVoiceActivity;
import com.solmetro.night.moon.ui.personalcenter.PersonImagActivity;
import com.solmetro.night.moon.ui.vip.VIPActivity;

import dagger.internal.Preconditions;

/**
 * Child component for the screens: each inject(X) builds a fresh presenter for that screen from the
 * parent's data repository (and GreenDao helper where the presenter keeps a DAO), sets it as the
 * screen's presenter and attaches the screen as its view.
 */
public final class DaggerActivityComponent {
  /**
   * Source of the shared repository and helper; it is only read through model() and dao().
   */
  private final ComponentDependencies parentComponent;

  private DaggerActivityComponent(ComponentDependencies parentComponent) {
    this.parentComponent = parentComponent;
  }

  public static DaggerActivityComponent create(ComponentDependencies parentComponent) {
    // A null parent fails here, at creation, instead of on the first inject.
    return new DaggerActivityComponent(Preconditions.checkNotNull(parentComponent));
  }

  /**
   * Looked up anew on each inject, so whether screens share one repository is decided by the
   * parent.
   */
  private DataRepository model() {
    return Preconditions.checkNotNull(
        parentComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Called only by the inject methods whose presenters keep a DAO: the novel, download, exchange
   * and history list screens.
   */
  private com.solmetro.night.moon.greendao.GreenDaoHelper dao() {
    return Preconditions.checkNotNull(
        parentComponent.getGreenDaoHelper(), "Cannot return null from a non-@Nullable component method");
  }

  public void inject(SplashActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new SplashPresenter(model()));
  }

  /**
   * VIPActivity receives a PermissionPresenter, so its presenter type parameter must accept that
   * class for this call to compile; the same holds for the other screens whose presenter names
   * differ from their own.
   */
  public void inject(VIPActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new PermissionPresenter(model()));
  }

  public void inject(AudioRecodActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new AudioRecordPresenter(model()));
  }

  public void inject(CommunityVoiceActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new CommunityVoicePresenter(model()));
  }

  public void inject(NovelActivity activity) {
    NovelPresenter presenter = NovelPresenter_Factory.create(model());
    // The DAO is set before injectPresenter, so the presenter is complete by the time the screen
    // holds it and attachView runs.
    NovelPresenter_MembersInjector.injectNovelDao(presenter, dao());
    BaseFragmentInjector.injectPresenter(activity, presenter);
  }

  public void inject(NovelloadingActivity activity) {
    // The loading screen gets a DownloadPresenter, wired like the novel screen: repository first,
    // then the DAO.
    DownloadPresenter presenter = DownloadPresenter_Factory.create(model());
    DownloadPresenter_MembersInjector.injectNovelDao(presenter, dao());
    BaseFragmentInjector.injectPresenter(activity, presenter);
  }

  public void inject(LoginActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new LoginPresenter(model()));
  }

  /**
   * MainActivity is driven by the message count presenter.
   */
  public void inject(MainActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new MessageCountPresenter(model()));
  }

  public void inject(ScreenShareActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new ScreenSharePresenter(model()));
  }

  public void inject(PersonImagActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new AvatarPresenter(model()));
  }

  public void inject(MyVoiceActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new VoicePresenter(model()));
  }

  public void inject(DailyCheckActivity activity) {
    BaseFragmentInjector.injectPresenter(activity, new CreditsPresenter(model()));
  }

  public void inject(ExchangeNovelActivity activity) {
    // createWithService sets no dao, unlike the factory's create(), so the next line supplies it
    // from the parent.
    ExchangeNovelPresenter presenter = ExchangeNovelPresenter_Factory.createWithService(model());
    ExchangeNovelPresenter_MembersInjector.injectDao(presenter, dao());
    BaseFragmentInjector.injectPresenter(activity, presenter);
  }

  public void inject(IntegralMallActivity activity) {
    // The mall screen gets CreditsUpdatePresenter, while the daily check screen above gets
    // CreditsPresenter; the two are separate types.
    BaseFragmentInjector.injectPresenter(activity, new CreditsUpdatePresenter(model()));
  }

  public void inject(NewNovelHistoryActivity activity) {
    // The history screen reuses the novel list presenter with its DAO, wired in the same order as
    // the novel screen.
    NovelListPresenter presenter = NovelListPresenter_Factory.create(model());
    NovelListPresenter_MembersInjector.injectNovelDao(presenter, dao());
    BaseFragmentInjector.injectPresenter(activity, presenter);
  }
}
