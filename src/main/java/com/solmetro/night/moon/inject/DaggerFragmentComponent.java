/*
 * Supplies presenters to six fragment types, using a parent ComponentDependencies for the
 * DataRepository and the GreenDao helper. Each inject call builds a new presenter from the
 * parent's repository and, for four presenter types, sets a DAO from the parent's helper. Only
 * then does it hand the presenter to BaseFragmentInjector.injectPresenter. The component keeps
 * only the parent reference, plus a provider built from the FragmentHolder, so it caches no
 * presenter. Both the holder and the parent must be given to the builder.
 */
package com.solmetro.night.moon.inject;

import com.solmetro.night.moon.base.BaseFragmentInjector;
import com.solmetro.night.moon.base.SimpleActivity;
import com.solmetro.night.moon.di.FragmentHolder;
import com.solmetro.night.moon.di.FragmentHolder_ProvideHostActivityFactory;
import com.solmetro.night.moon.presenter.BookmarkPresenter;
import com.solmetro.night.moon.presenter.BookmarkPresenter_Factory;
import com.solmetro.night.moon.presenter.BookmarkPresenter_MembersInjector;
import com.solmetro.night.moon.presenter.CommunityPresenter;
import com.solmetro.night.moon.presenter.MusicListPresenter;
import com.solmetro.night.moon.presenter.NovelPagePresenter;
import com.solmetro.night.moon.presenter.NovelPagePresenter_Factory;
import com.solmetro.night.moon.presenter.NovelPagePresenter_MembersInjector;
import com.solmetro.night.moon.presenter.SoundListPresenter_MembersInjector;
import com.solmetro.night.moon.presenter.SoundPresenter;
import com.solmetro.night.moon.presenter.SoundListPresenter;
import com.solmetro.night.moon.presenter.SoundPresenter_Factory;
import com.solmetro.night.moon.presenter.SoundListPresenter_Factory;
import com.solmetro.night.moon.presenter.SoundPresenter_MembersInjector;
import com.solmetro.night.moon.ui.main.fragment.CommunityFragment;
import com.solmetro.night.moon.ui.main.fragment.NovelFragment;
import com.solmetro.night.moon.ui.main.fragment.SleepFragment;
import com.solmetro.night.moon.ui.main.fragment.SoundFragment;
import com.solmetro.night.moon.ui.main.fragment.StoryFragment;
import com.solmetro.night.moon.ui.personalcenter.PersonCenterFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentInjector {
  private Provider<SimpleActivity> simpleActivityProvider;

  /**
   * The parent is called on every presenter build; any caching of the repository or helper comes
   * from the parent, not from this class.
   */
  private ComponentDependencies parentComponent;

  private DaggerFragmentComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each call builds a new presenter, so fragments never share a SoundListPresenter; the DAO is set
   * after construction by injectSoundListPresenter.
   */
  private SoundListPresenter getSoundListPresenter() {  
    // checkNotNull throws a NullPointerException with the given message if the parent returns a
    // null repository, before any presenter is made.
    return injectSoundListPresenter(
        SoundListPresenter_Factory.createWithService(
            Preconditions.checkNotNull(
                parentComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Built for NovelFragment; the repository goes in through the factory and the DAO afterwards via
   * injectNovelPagePresenter.
   */
  private NovelPagePresenter getNovelPagePresenter() {  
    return injectNovelPagePresenter(
        NovelPagePresenter_Factory.create(
            Preconditions.checkNotNull(
                parentComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * MusicListPresenter and CommunityPresenter get no DAO injection step, unlike the presenters
   * that pass through an inject step.
   */
  private MusicListPresenter getMusicListPresenter() {  
    return new MusicListPresenter(
        Preconditions.checkNotNull(
            parentComponent.getDataRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built for SleepFragment, not SoundFragment; it goes through injectSoundPresenter for its DAO.
   */
  private SoundPresenter getSoundPresenter() {  
    return injectSoundPresenter(
        SoundPresenter_Factory.createWithService(
            Preconditions.checkNotNull(
                parentComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private CommunityPresenter getCommunityPresenter() {  
    return new CommunityPresenter(
        Preconditions.checkNotNull(
            parentComponent.getDataRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built for PersonCenterFragment; its DAO is set through injectBookmarkPresenter.
   */
  private BookmarkPresenter getBookmarkPresenter() {  
    return injectBookmarkPresenter(
        BookmarkPresenter_Factory.create(
            Preconditions.checkNotNull(
                parentComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Only references are stored here; no presenter or repository is requested until an inject call.
   */
  private void initialize(final Builder builder) {  
    this.simpleActivityProvider =
        DoubleCheck.provider(
            FragmentHolder_ProvideHostActivityFactory.create(builder.fragmentHolder));

    this.parentComponent = builder.parentComponent;
  }

  /**
   * Injecting the same fragment twice builds and hands over a second, separate presenter.
   */
  @Override
  public void inject(SoundFragment fragment) {  
    injectSoundFragment(fragment);
  }

  @Override
  public void inject(NovelFragment fragment) {  
    injectNovelFragment(fragment);
  }

  @Override
  public void inject(StoryFragment fragment) {  
    injectStoryFragment(fragment);
  }

  @Override
  public void inject(SleepFragment fragment) {  
    injectSleepFragment(fragment);
  }

  @Override
  public void inject(CommunityFragment fragment) {  
    injectCommunityFragment(fragment);
  }

  @Override
  public void inject(PersonCenterFragment fragment) {  
    injectPersonCenterFragment(fragment);
  }

  /**
   * The inject<Presenter> methods differ only by presenter type; each fills the DAO field after
   * construction and fails fast if the parent returns a null helper.
   */
  private SoundListPresenter injectSoundListPresenter(SoundListPresenter instance) {  
    SoundListPresenter_MembersInjector.injectDao(
        instance, 
        Preconditions.checkNotNull(
            parentComponent.getGreenDaoHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is fully built, DAO included, before it reaches the fragment, so the fragment
   * never receives a half-set presenter.
   */
  private SoundFragment injectSoundFragment(SoundFragment instance) {  
    BaseFragmentInjector.injectPresenter(instance, getSoundListPresenter());
    return instance;
  }

  private NovelPagePresenter injectNovelPagePresenter(NovelPagePresenter instance) {  
    NovelPagePresenter_MembersInjector.injectNovelDao(
        instance, 
        Preconditions.checkNotNull(
            parentComponent.getGreenDaoHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NovelFragment injectNovelFragment(NovelFragment instance) {  
    BaseFragmentInjector.injectPresenter(instance, getNovelPagePresenter());
    return instance;
  }

  /**
   * StoryFragment receives a MusicListPresenter, which has only the repository and no DAO step.
   */
  private StoryFragment injectStoryFragment(StoryFragment instance) {  
    BaseFragmentInjector.injectPresenter(instance, getMusicListPresenter());
    return instance;
  }

  private SoundPresenter injectSoundPresenter(SoundPresenter instance) {  
    SoundPresenter_MembersInjector.injectDao(
        instance, 
        Preconditions.checkNotNull(
            parentComponent.getGreenDaoHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SleepFragment injectSleepFragment(SleepFragment instance) {  
    BaseFragmentInjector.injectPresenter(instance, getSoundPresenter());
    return instance;
  }

  private CommunityFragment injectCommunityFragment(CommunityFragment instance) {  
    BaseFragmentInjector.injectPresenter(instance, getCommunityPresenter());
    return instance;
  }

  /**
   * Uses injectNovelDao, the same member name NovelPagePresenter's injector uses.
   */
  private BookmarkPresenter injectBookmarkPresenter(BookmarkPresenter instance) {  
    BookmarkPresenter_MembersInjector.injectNovelDao(
        instance, 
        Preconditions.checkNotNull(
            parentComponent.getGreenDaoHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PersonCenterFragment injectPersonCenterFragment(PersonCenterFragment instance) {  
    BaseFragmentInjector.injectPresenter(instance, getBookmarkPresenter());
    return instance;
  }

  public static final class Builder {
    private FragmentHolder fragmentHolder;

    private ComponentDependencies parentComponent;

    private Builder() {  
    }

    /**
     * Unlike the app component's builder, there are no defaults: both values must be set or
     * IllegalStateException names the missing type.
     */
    public FragmentInjector build() {  
      if (fragmentHolder == null) {
        throw new IllegalStateException(FragmentHolder.class.getCanonicalName() + " must be set");
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ComponentDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Stores the FragmentHolder.
     */
    public Builder fragmentHolder(FragmentHolder fragmentHolder) {  
      // A null holder fails here with a NullPointerException rather than later at build().
      this.fragmentHolder = Preconditions.checkNotNull(fragmentHolder);
      return this;
    }

    /**
     * The parent is kept by reference and queried on each inject; a later call replaces an earlier
     * one.
     */
    public Builder parentComponent(ComponentDependencies parentComponent) {  
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }
  }
}
