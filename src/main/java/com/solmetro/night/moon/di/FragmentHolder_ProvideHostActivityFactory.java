/*
 * Supplies the SimpleActivity hosting the holder's fragment. Before the fragment is attached,
 * getActivity() returns null, so provideInstance throws NullPointerException with the message
 * below rather than handing out null.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.base.SimpleActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentHolder_ProvideHostActivityFactory
    implements Factory<SimpleActivity> {
  private final FragmentHolder holder;

  public FragmentHolder_ProvideHostActivityFactory(FragmentHolder holder) {
    this.holder = holder;
  }

  @Override
  public SimpleActivity get() {
    return provideInstance();
  }

  public SimpleActivity provideInstance() {
    return Preconditions.checkNotNull(
        holder.getHostActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentHolder_ProvideHostActivityFactory create(
      FragmentHolder holder) {
    return new FragmentHolder_ProvideHostActivityFactory(holder);
  }
}
