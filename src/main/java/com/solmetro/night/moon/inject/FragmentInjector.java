/*
 * Declares one inject overload per fragment type (six in all), which DaggerFragmentComponent
 * implements. Overload resolution picks the method by the fragment's static type, so each fragment
 * receives its own presenter kind.
 */
package com.solmetro.night.moon.inject;

import com.solmetro.night.moon.ui.main.fragment.CommunityFragment;
import com.solmetro.night.moon.ui.main.fragment.NovelFragment;
import com.solmetro.night.moon.ui.main.fragment.SleepFragment;
import com.solmetro.night.moon.ui.main.fragment.SoundFragment;
import com.solmetro.night.moon.ui.main.fragment.StoryFragment;
import com.solmetro.night.moon.ui.personalcenter.PersonCenterFragment;

public interface FragmentInjector {
  void inject(CommunityFragment target);

  void inject(NovelFragment target);

  void inject(SleepFragment target);

  void inject(SoundFragment target);

  void inject(StoryFragment target);

  void inject(PersonCenterFragment target);
}
