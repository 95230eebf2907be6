/*
 * Dagger Factory that builds ApiRepository from a Provider for each service it needs. The
 * providers are only stored at construction; no service is requested until get() is called. Each
 * get() asks every provider for its service and constructs a new ApiRepository, keeping no
 * instance of its own, so reuse depends on how the providers and the component are scoped. The
 * static create method is a plain wrapper around the constructor.
 */
package com.solmetro.night.moon.module.network;

import com.solmetro.night.moon.module.network.api.FileDownloadService;
import com.solmetro.night.moon.module.network.api.GcmCountService;
import com.solmetro.night.moon.module.network.api.NovelService;
import com.solmetro.night.moon.module.network.api.StoryService;
import com.solmetro.night.moon.module.network.api.StreamingDownloadService;
import com.solmetro.night.moon.module.network.api.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory<ApiRepository> {
  private final Provider<StreamingDownloadService> downloadServiceProvider;
  private final Provider<StoryService> storyServiceProvider;
  private final Provider<UserService> userServiceProvider;
  private final Provider<GcmCountService> countServiceProvider;
  private final Provider<NovelService> novelServiceProvider;
  private final Provider<FileDownloadService> fileServiceProvider;

  public ApiRepositoryFactory(Provider<StreamingDownloadService> downloadServiceProvider, Provider<StoryService> storyServiceProvider, Provider<UserService> userServiceProvider,
      Provider<GcmCountService> countServiceProvider, Provider<NovelService> novelServiceProvider, Provider<FileDownloadService> fileServiceProvider) {
    this.downloadServiceProvider = downloadServiceProvider;
    this.storyServiceProvider = storyServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.countServiceProvider = countServiceProvider;
    this.novelServiceProvider = novelServiceProvider;
    this.fileServiceProvider = fileServiceProvider;
  }

  @Override
  public ApiRepository get() {
    // Arguments follow the ApiRepository constructor's order; each parameter has its own service
    // type, so a swapped pair fails to compile rather than running wrong.
    return new ApiRepository(downloadServiceProvider.get(), storyServiceProvider.get(), userServiceProvider.get(), countServiceProvider.get(), novelServiceProvider.get(), fileServiceProvider.get());
  }

  /**
   * Same as calling the constructor directly; it returns a new factory on each call.
   */
  public static ApiRepositoryFactory create(Provider<StreamingDownloadService> downloadServiceProvider, Provider<StoryService> storyServiceProvider,
      Provider<UserService> userServiceProvider, Provider<GcmCountService> countServiceProvider, Provider<NovelService> novelServiceProvider, Provider<FileDownloadService> fileServiceProvider) {
    return new ApiRepositoryFactory(downloadServiceProvider, storyServiceProvider, userServiceProvider, countServiceProvider, novelServiceProvider, fileServiceProvider);
  }
}
