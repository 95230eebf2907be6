/*
 * Builds and holds the app-wide object graph: one OkHttpClient and one Retrofit.Builder feed four
 * Retrofit factories, each paired with its own base URL, and these back six network service
 * providers. The services are combined into the NetworkApi, and the GreenDao helper's session into
 * the LocalDataSource. Both, plus SecureStorage, are joined into the single DataRepository exposed
 * by getDataRepository. Providers are wired once in initialize, in dependency order. DoubleCheck
 * wrappers make most objects one-per-component, built on their first get().
 */
package com.solmetro.night.moon.inject;

import com.solmetro.night.moon.data.LocalDataSource;
import com.solmetro.night.moon.data.LocalDataSourceImpl_Factory;
import com.solmetro.night.moon.di.AppModule;
import com.solmetro.night.moon.di.AppModule_BindNetworkApiFactory;
import com.solmetro.night.moon.di.AppModule_ProvideGreenDaoHelperFactory;
import com.solmetro.night.moon.di.AppModule_BindLocalDataSourceFactory;
import com.solmetro.night.moon.di.AppModule_ProvideDataRepositoryFactory;
import com.solmetro.night.moon.di.AppModule_BindSecureStorageFactory;
import com.solmetro.night.moon.di.DatabaseModule;
import com.solmetro.night.moon.di.NetworkModule;
import com.solmetro.night.moon.di.NetworkModule_BuildMusicRetrofitFactory;
import com.solmetro.night.moon.di.NetworkModule_BuildNovelRetrofitFactory;
import com.solmetro.night.moon.di.NetworkModule_BuildSiteRetrofitFactory;
import com.solmetro.night.moon.di.NetworkModule_ProvideApiBaseUrlFactory;
import com.solmetro.night.moon.di.NetworkModule_CreateFileDownloadServiceFactory;
import com.solmetro.night.moon.di.NetworkModule_CreateGcmCountServiceFactory;
import com.solmetro.night.moon.di.NetworkModule_CreateStoryServiceFactory;
import com.solmetro.night.moon.di.NetworkModule_CreateStreamingDownloadServiceFactory;
import com.solmetro.night.moon.di.NetworkModule_CreateUserServiceFactory;
import com.solmetro.night.moon.di.NetworkModule_ProvideMusicBaseUrlFactory;
import com.solmetro.night.moon.di.NetworkModule_ProvideNovelBaseUrlFactory;
import com.solmetro.night.moon.di.NetworkModule_ProvideOkHttpClientFactory;
import com.solmetro.night.moon.di.NetworkModule_ProvideSiteBaseUrlFactory;
import com.solmetro.night.moon.di.NetworkModule_CreateNovelServiceFactory;
import com.solmetro.night.moon.di.NetworkModule_ProvideGogglesBaseUrlFactory;
import com.solmetro.night.moon.di.NetworkModule_ProvideOkHttpBuilderFactory;
import com.solmetro.night.moon.di.NetworkModule_BuildBaseRetrofitFactory;
import com.solmetro.night.moon.di.NetworkModule_ProvideRetrofitBuilderFactory;
import com.solmetro.night.moon.di.NetworkModule_BuildApiRetrofitFactory;
import com.solmetro.night.moon.inject.components.SecureStorage;
import com.solmetro.night.moon.inject.components.SecureStorageFactory;
import com.solmetro.night.moon.greendao.gen.DaoSession;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.network.ApiRepositoryFactory;
import com.solmetro.night.moon.module.network.NetworkApi;
import com.solmetro.night.moon.module.network.api.FileDownloadService;
import com.solmetro.night.moon.module.network.api.GcmCountService;
import com.solmetro.night.moon.module.network.api.NovelService;
import com.solmetro.night.moon.module.network.api.StoryService;
import com.solmetro.night.moon.module.network.api.StreamingDownloadService;
import com.solmetro.night.moon.module.network.api.UserService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements ComponentDependencies {
  /**
   * DoubleCheck-wrapped providers hold one instance per component instance; the fields typed as
   * concrete *Factory classes are stored unwrapped, so this class adds no caching to them.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private NetworkModule_ProvideMusicBaseUrlFactory musicBaseUrlProvider;

  private NetworkModule_BuildApiRetrofitFactory musicRetrofitProvider;

  private Provider<StreamingDownloadService> streamingDownloadServiceProvider;

  private NetworkModule_ProvideApiBaseUrlFactory apiBaseUrlProvider;

  private NetworkModule_BuildMusicRetrofitFactory apiRetrofitProvider;

  private Provider<StoryService> storyServiceProvider;

  private NetworkModule_ProvideSiteBaseUrlFactory siteBaseUrlProvider;

  private NetworkModule_BuildSiteRetrofitFactory siteRetrofitProvider;

  private Provider<UserService> userServiceProvider;

  private NetworkModule_ProvideGogglesBaseUrlFactory gogglesBaseUrlProvider;

  private NetworkModule_BuildBaseRetrofitFactory gogglesRetrofitProvider;

  private Provider<GcmCountService> gcmCountServiceProvider;

  private Provider<NovelService> novelServiceProvider;

  private NetworkModule_ProvideNovelBaseUrlFactory novelBaseUrlProvider;

  private NetworkModule_BuildNovelRetrofitFactory novelRetrofitProvider;

  private Provider<FileDownloadService> fileDownloadServiceProvider;

  private ApiRepositoryFactory apiRepositoryProvider;

  private Provider<NetworkApi> networkApiProvider;

  private Provider<DaoSession> daoSessionProvider;

  private LocalDataSourceImpl_Factory localDataSourceImplProvider;

  private Provider<LocalDataSource> localDataSourceProvider;

  private Provider<SecureStorage> secureStorageProvider;

  private Provider<DataRepository> dataRepositoryProvider;

  private Provider<com.solmetro.night.moon.greendao.GreenDaoHelper> greenDaoHelperProvider;

  /**
   * Runs initialize exactly once, so every provider field is assigned before any getter on this
   * component can be called.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * The only way to create a component, since the constructor is private; build() checks the
   * modules first.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory receives the field values current at its create call, so a
   * provider must be assigned before any line that passes it on, or null is captured. DoubleCheck
   * defers calling its factory until the first get().
   */
  private void initialize(final Builder builder) {  
    // A single cached Retrofit.Builder is handed to all four Retrofit factories below.
    this.retrofitBuilderProvider =
         DoubleCheck.provider(NetworkModule_ProvideRetrofitBuilderFactory.create(builder.networkModule));

    this.okHttpClientBuilderProvider =
        DoubleCheck.provider(NetworkModule_ProvideOkHttpBuilderFactory.create(builder.networkModule));

    // One OkHttpClient, built from the cached OkHttpClient.Builder and shared by every Retrofit
    // factory in this component.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule, okHttpClientBuilderProvider));

    this.musicBaseUrlProvider = NetworkModule_ProvideMusicBaseUrlFactory.create(builder.networkModule);

    // Combines the music base URL with the shared builder and client; only the
    // StreamingDownloadService provider uses it.
    this.musicRetrofitProvider =
        NetworkModule_BuildApiRetrofitFactory.create(
            builder.networkModule,
            retrofitBuilderProvider,
            okHttpClientProvider,
            musicBaseUrlProvider);

    // Because the service is cached, the Retrofit factory above is reached through this path only
    // on the first get().
    this.streamingDownloadServiceProvider =
        DoubleCheck.provider(
            NetworkModule_CreateStreamingDownloadServiceFactory.create(
                builder.networkModule, musicRetrofitProvider));

    this.apiBaseUrlProvider = NetworkModule_ProvideApiBaseUrlFactory.create(builder.networkModule);

    // Uses the api base URL; both StoryService and NovelService are created from this one factory.
    this.apiRetrofitProvider =
        NetworkModule_BuildMusicRetrofitFactory.create(
            builder.networkModule, retrofitBuilderProvider, okHttpClientProvider, apiBaseUrlProvider);

    this.storyServiceProvider =
        DoubleCheck.provider(
            NetworkModule_CreateStoryServiceFactory.create(builder.networkModule, apiRetrofitProvider));

    this.siteBaseUrlProvider =
        NetworkModule_ProvideSiteBaseUrlFactory.create(builder.networkModule);

    // Site base URL plus the shared builder and client; consumed only by the UserService provider.
    this.siteRetrofitProvider =
        NetworkModule_BuildSiteRetrofitFactory.create(
            builder.networkModule,
            retrofitBuilderProvider,
            okHttpClientProvider,
            siteBaseUrlProvider);

    this.userServiceProvider =
        DoubleCheck.provider(
            NetworkModule_CreateUserServiceFactory.create(
                builder.networkModule, siteRetrofitProvider));

    this.gogglesBaseUrlProvider = NetworkModule_ProvideGogglesBaseUrlFactory.create(builder.networkModule);

    // Goggles base URL plus the shared builder and client; consumed only by the GcmCountService
    // provider.
    this.gogglesRetrofitProvider =
        NetworkModule_BuildBaseRetrofitFactory.create(
            builder.networkModule, retrofitBuilderProvider, okHttpClientProvider, gogglesBaseUrlProvider);

    this.gcmCountServiceProvider =
        DoubleCheck.provider(
            NetworkModule_CreateGcmCountServiceFactory.create(builder.networkModule, gogglesRetrofitProvider));

    // Reuses apiRetrofitProvider, the same factory behind the StoryService provider, not a
    // separate novel-URL factory; changing either URL source affects both services.
    this.novelServiceProvider =
        DoubleCheck.provider(
            NetworkModule_CreateNovelServiceFactory.create(builder.networkModule, apiRetrofitProvider));

    // The novel base URL feeds only novelRetrofitProvider, which backs FileDownloadService and not
    // NovelService.
    this.novelBaseUrlProvider = NetworkModule_ProvideNovelBaseUrlFactory.create(builder.networkModule);

    this.novelRetrofitProvider =
        NetworkModule_BuildNovelRetrofitFactory.create(
            builder.networkModule, retrofitBuilderProvider, okHttpClientProvider, novelBaseUrlProvider);

    this.fileDownloadServiceProvider =
        DoubleCheck.provider(
            NetworkModule_CreateFileDownloadServiceFactory.create(
                builder.networkModule, novelRetrofitProvider));

    // Unwrapped here; networkApiProvider below caches the result, so this factory is reached once,
    // on the first NetworkApi request.
    this.apiRepositoryProvider =
        ApiRepositoryFactory.create(
            streamingDownloadServiceProvider,
            storyServiceProvider,
            userServiceProvider,
            gcmCountServiceProvider,
            novelServiceProvider,
            fileDownloadServiceProvider);

    // The NetworkApi binding is cached, so every DataRepository built by this component sees the
    // same remote repository.
    this.networkApiProvider =
        DoubleCheck.provider(
            AppModule_BindNetworkApiFactory.create(builder.appModule, apiRepositoryProvider));

    // One opener for good_night_db: the DaoSession is the one the GreenDao helper's DaoManager
    // opened with its migrating helper, not a second DevOpenHelper that drops tables on upgrade.
    this.greenDaoHelperProvider =
        DoubleCheck.provider(AppModule_ProvideGreenDaoHelperFactory.create(builder.appModule));

    // Not cached at this step: each get() asks the one cached helper for its session again.
    this.daoSessionProvider = () -> greenDaoHelperProvider.get().getDaoSession();

    // Takes the lambda above, so the LocalDataSource gets its DaoSession from the same helper that
    // getGreenDaoHelper returns.
    this.localDataSourceImplProvider = LocalDataSourceImpl_Factory.create(daoSessionProvider);

    // Caches the bound LocalDataSource, so the implementation factory is reached at most once.
    this.localDataSourceProvider =
        DoubleCheck.provider(
            AppModule_BindLocalDataSourceFactory.create(builder.appModule, localDataSourceImplProvider));

    // SecureStorageFactory.getInstance() takes no module or provider, so this dependency is built
    // without any of the builder's modules.
    this.secureStorageProvider =
        DoubleCheck.provider(
            AppModule_BindSecureStorageFactory.create(
                builder.appModule, SecureStorageFactory.getInstance()));

    // The repository returned by getDataRepository; it pulls in the remote repository, the local data
    // source and the secure storage, so the first get() builds all three chains.
    this.dataRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataRepositoryFactory.create(
                builder.appModule, networkApiProvider, localDataSourceProvider, secureStorageProvider));
  }

  @Override
  public DataRepository getDataRepository() {  
    // The first call triggers the whole network, database and storage chain; later calls return
    // the cached repository.
    return dataRepositoryProvider.get();
  }

  @Override
  public com.solmetro.night.moon.greendao.GreenDaoHelper getGreenDaoHelper() {  
    // Returns the same cached helper whose session backs the LocalDataSource, so callers and the
    // repository share one database opener.
    return greenDaoHelperProvider.get();
  }

  /**
   * Collects the modules before construction; each component it builds gets its own set of
   * DoubleCheck caches.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private AppModule appModule;

    private DatabaseModule databaseModule;

    private Builder() {  
    }

    /**
     * Example: builder().appModule(m).build() creates a default NetworkModule and DatabaseModule;
     * omitting appModule throws IllegalStateException whose message is AppModule's canonical name
     * followed by " must be set".
     */
    public ComponentDependencies build() {  
      if (networkModule == null) {
      this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
      this.databaseModule = new DatabaseModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Required before build(); null fails here with a NullPointerException, and a later call
     * replaces an earlier value.
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {  
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Optional: replaces the default NetworkModule that build() would otherwise create; null is
     * rejected at once.
     */
    public Builder networkModule(NetworkModule networkModule) {  
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
