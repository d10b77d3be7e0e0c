/*
 * Builds and holds the application-wide object graph. The constructor only creates providers: most
 * are wrapped in DoubleCheck, so each object is built on its first get and then reused for the
 * life of this component, while duaAccount and appsFlyerBackendManager build a new object on every
 * get. HTTP clients feed Retrofit instances, which feed service interfaces; the database feeds
 * DAOs; repositories are lambdas that pull from both when first requested. The other methods hand
 * out factory objects that keep a reference to this component, or copy provider results into
 * fields of the application and of services passed in.
 */
package di;

import android.content.Context;

import com.galleren.android.api.CallsApiService;
import com.galleren.android.api.ChatService;
import com.galleren.android.api.DownloadDataService;
import com.galleren.android.api.DuaAuthService;
import com.galleren.android.api.EventsTrackerService;
import com.galleren.android.api.NotificationService;
import com.galleren.android.api.PurchasesService;
import com.galleren.android.api.RecommendationUserService;
import com.galleren.android.api.ReportService;
import com.galleren.android.api.UserService;
import com.galleren.android.application.DuaApplication;
import com.galleren.android.counters.data.CountersService;
import com.galleren.android.db.AppDatabase;
import com.galleren.android.firebase.service.ReplyMessageService;

import javax.inject.Provider;

import app.chat.likes.LikedYouProvider;
import app.chat.likes.LikedYouRepository;
import app.chat.repository.ChatRepository;
import app.chat.store.AccountDao;
import app.chat.store.ConversationTokenDao;
import app.chat.store.ConversationsDao;
import app.chat.store.DraftMessageDao;
import app.chat.store.LikesDao;
import app.chat.store.LocationsDao;
import app.chat.store.MatchesDao;
import app.chat.store.MessagesDao;
import app.chat.store.TagTypeDao;
import app.chat.store.UserDao;
import app.counter.dao.CounterDao;
import app.counters.repository.UserCountersRepositoryImpl;
import app.counters.usecases.UserCountersRepository;
import app.di.ServiceProvider;
import app.di.provider.SwitchingProvider;
import app.di.provider.VideoCallsRepository;
import app.location.repository.LocationsRepository;
import app.notification.NotificationRepository;
import app.provider.ScopeProvider;
import app.purchase.DependencyProvider;
import app.report.ReportRepository;
import app.user.coroutines.DuaAccount;
import appsflyer.backend.AppsFlyerBackendManager;
import countersmodule.CountersModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import events.appsflyer.EventsTrackerRepository;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import notification2.NotificationStrings;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import unnamed.RecommendationModule;
import user.UserRepository;

/** The Class AppComponentImpl. */
public final class AppComponentImpl implements AppComponent {
  /**
   * Same reference as this; every factory method passes it on, so subcomponents read their
   * providers from this component.
   */
  public final AppComponentImpl componentSelf = this;

  /**
   * Kept unwrapped because the duaAccount lambda and createDuaAccount pass it straight to
   * DuaAccount.
   */
  public final Context applicationContext;

  /**
   * Turns the context into a provider for factories that take one; it is the input of
   * okHttpClient, appDatabase and okHttpClientDuaAuth.
   */
  public InstanceFactory<Context> contextHolder;

  public Provider<OkHttpClient> okHttpClient;

  public Provider<Retrofit> retrofit;

  public Provider<NotificationService> notificationService;

  public Provider<NotificationStrings> notificationStrings;

  /**
   * The one shared coroutine scope: the repositories, the backend manager, DuaAccount and the
   * application all receive this instance.
   */
  public Provider<CoroutineScope> externalScope;

  public Provider<NotificationRepository> notificationRepository;

  /**
   * Memoized, so every DAO provider below takes its DAO from one database instance, built only
   * when the first DAO is requested.
   */
  public Provider<AppDatabase> appDatabase;

  public Provider<MatchesDao> matchesDao;

  public Provider<DraftMessageDao> draftMessageDao;

  public Provider<ConversationsDao> conversationsDao;

  public Provider<ConversationTokenDao> conversationTokenDao;

  public Provider<MessagesDao> messagesDao;

  public Provider<Retrofit> retrofitAuth;

  public Provider<UserService> userService;

  public Provider<Retrofit> retrofitChat;

  public Provider<ChatService> chatService;

  public Provider<Retrofit> retrofitReport;

  public Provider<ReportService> reportService;

  public Provider<ChatRepository> chatRepository;

  public Provider<UserDao> userDao;

  public Provider<TagTypeDao> tagTypeDao;

  public Provider<AccountDao> accountDao;

  public Provider<LikesDao> likesDao;

  public Provider<LikedYouRepository> likedYouRepository;

  public Provider<Retrofit> retrofitEvents;

  public Provider<EventsTrackerService> eventsTrackerService;

  public Provider<EventsTrackerRepository> eventsTrackerRepository;

  /**
   * Each get builds a new manager; the appsFlyerBackendManager() method builds an identical one
   * directly, without going through this field.
   */
  public Provider<AppsFlyerBackendManager> appsFlyerBackendManager;

  /**
   * Each get builds a new DuaAccount, which in turn pulls a new backend manager; createDuaAccount
   * builds one the same way from outside.
   */
  public Provider<DuaAccount> duaAccount;

  /**
   * A second HTTP client, built from the context rather than from okHttpClient, and used only by
   * retrofitDuaAuth.
   */
  public Provider<OkHttpClient> okHttpClientDuaAuth;

  public Provider<Retrofit> retrofitDuaAuth;

  public Provider<DuaAuthService> duaAuthService;

  public Provider<Retrofit> retrofitPurchases;

  public Provider<PurchasesService> purchasesService;

  public Provider<Retrofit> retrofitDownload;

  public Provider<DownloadDataService> downloadDataService;

  public Provider<Retrofit> retrofitRecommendation;

  public Provider<RecommendationUserService> recommendationUserService;

  public Provider<UserRepository> userRepository;

  public Provider<LocationsDao> locationsDao;

  public Provider<LocationsRepository> locationsRepository;

  /**
   * Built by CommonFactory from recommendationUserService; PresenterModule feeds it to
   * SwitchingProvider id 4.
   */
  public Provider<ScopeProvider> recommendationRepository;

  public Provider<CounterDao> counterDao;

  public Provider<Retrofit> retrofitCounters;

  public Provider<CountersService> countersService;

  /**
   * Read by PresenterModule, ProfileComponentImpl and WorkerComponentFactory; being memoized, they
   * all get one repository.
   */
  public Provider<UserCountersRepository> countersRepository;

  public Provider<ReportRepository> reportRepository;

  public Provider<Retrofit> retrofitCalls;

  public Provider<CallsApiService> callsApiService;

  /**
   * Built through SwitchingProvider id 0, which wraps callsApiService in a VideoCallsRepository;
   * memoized, so both call services get the same instance.
   */
  public Provider<VideoCallsRepository> videoCallsRepository;

  /**
   * Order matters for factory arguments: a field passed into a factory constructor is read right
   * then, so it must already be assigned, whereas lambdas read fields only when get runs. For
   * example, retrofit needs okHttpClient assigned just before it, and callsApiService must come
   * before videoCallsRepository.
   */
  public AppComponentImpl(NetworkModule networkModule, DatabaseModule databaseModule,
      CountersModule countersModule, RecommendationModule recommendationModule, Context context) {
    this.applicationContext = context;
    // The cast narrows the Factory returned by InstanceFactory.create; get returns this same
    // context every time.
    this.contextHolder = (InstanceFactory<Context>) InstanceFactory.create(context);
    // Selector 1 with the context holder yields the main OkHttpClient, which every Retrofit
    // provider except retrofitDuaAuth builds on.
    this.okHttpClient = DoubleCheck.provider((Provider) new AuthApiFactory(networkModule, contextHolder, 1));
    // Selector 1 yields the Retrofit that notificationService uses; CountersApiFactory with 0
    // yields countersService and with 2 yields purchasesService, each from its own Retrofit.
    this.retrofit = DoubleCheck.provider((Provider) new CountersApiFactory(networkModule, okHttpClient, 1));
    // The trailing int picks what a factory produces. AuthApiFactory yields the client with 1,
    // a Retrofit with 2 (retrofitReport) and the auth service with 0.
    this.notificationService = DoubleCheck.provider((Provider) new NotificationApiFactory(networkModule, retrofit, 1));
    // Captures the constructor's context parameter; this one memoized instance also serves as
    // duaSharedPrefs in the application and the worker.
    this.notificationStrings = DoubleCheck.provider(
        (Provider<NotificationStrings>) () -> new NotificationStrings(context));
    // The scope is built from the dispatcher held by DefaultDispatcherFactory's shared instance.
    this.externalScope = DoubleCheck.provider((Provider) new CommonFactory(DefaultDispatcherFactory.Holder.INSTANCE, 0));
    // Takes Dispatchers.getIO() directly instead of through a provider; the repository lambdas
    // below do the same.
    this.notificationRepository = DoubleCheck.provider((Provider<NotificationRepository>) () -> new NotificationRepository(
        notificationService.get(), notificationStrings.get(), Dispatchers.getIO(), externalScope.get()));
    // Selector 0 with the context holder yields the database; DatabaseFactory with selector 1 on
    // appDatabase yields userDao.
    this.appDatabase = DoubleCheck.provider((Provider) new DatabaseFactory(databaseModule, contextHolder, 0));
    // Each DAO provider takes the memoized appDatabase, so the first DAO request builds the
    // database and later ones reuse it.
    this.matchesDao = DoubleCheck.provider((Provider) new RepositoryFactory(databaseModule, appDatabase));
    // Same class as the likedYouRepository provider below, but here built from the database module
    // and appDatabase.
    this.draftMessageDao = DoubleCheck.provider((Provider) new LikedYouProvider(databaseModule, appDatabase));
    this.conversationsDao = DoubleCheck.provider((Provider) new LocalDaoFactory(databaseModule, appDatabase, 0));
    this.conversationTokenDao = DoubleCheck.provider((Provider) new SecondaryDaoFactory(databaseModule, appDatabase, 1));
    this.messagesDao = DoubleCheck.provider((Provider) new ServiceProvider(databaseModule, appDatabase, 1));
    // ChatApiFactory by selector: 1 gives retrofitAuth from the client, 0 gives retrofitChat, and
    // 2 applied to retrofitReport gives reportService.
    this.retrofitAuth = DoubleCheck.provider((Provider) new ChatApiFactory(networkModule, okHttpClient, 1));
    this.userService = DoubleCheck.provider((Provider) new UserApiFactory(networkModule, retrofitAuth, 1));
    this.retrofitChat = DoubleCheck.provider((Provider) new ChatApiFactory(networkModule, okHttpClient, 0));
    this.chatService = DoubleCheck.provider((Provider) new ApiProvider(networkModule, retrofitChat, 0));
    // Report traffic gets its own Retrofit, from AuthApiFactory selector 2, on the main client.
    this.retrofitReport = DoubleCheck.provider((Provider) new AuthApiFactory(networkModule, okHttpClient, 2));
    this.reportService = DoubleCheck.provider((Provider) new ChatApiFactory(networkModule, retrofitReport, 2));
    // The first get pulls five DAOs, three services, the IO dispatcher and the shared scope; the
    // DAOs build the database if it does not exist yet.
    this.chatRepository = DoubleCheck.provider((Provider<ChatRepository>) () -> new ChatRepository(
        matchesDao.get(), draftMessageDao.get(), conversationsDao.get(), conversationTokenDao.get(),
        messagesDao.get(), userService.get(), chatService.get(), reportService.get(), Dispatchers.getIO(),
        externalScope.get()));
    this.userDao = DoubleCheck.provider((Provider) new DatabaseFactory(databaseModule, appDatabase, 1));
    this.tagTypeDao = DoubleCheck.provider((Provider) new DaoFactory(databaseModule, appDatabase, 1));
    this.accountDao = DoubleCheck.provider((Provider) new DaoFactory(databaseModule, appDatabase, 0));
    this.likesDao = DoubleCheck.provider((Provider) new SecondaryDaoFactory(databaseModule, appDatabase, 0));
    // Built from likesDao and userService, both assigned earlier, as factory arguments require.
    this.likedYouRepository = DoubleCheck.provider((Provider) new LikedYouProvider(likesDao, userService));
    // RetrofitProvider selector 0 gives the events Retrofit; 1 with the auth client gives
    // retrofitDuaAuth, and 2 with retrofitCalls gives callsApiService.
    this.retrofitEvents = DoubleCheck.provider((Provider) new RetrofitProvider(networkModule, okHttpClient, 0));
    this.eventsTrackerService = DoubleCheck.provider((Provider) new RetrofitServiceFactory(networkModule, retrofitEvents, 1));
    this.eventsTrackerRepository = DoubleCheck.provider(
        (Provider<EventsTrackerRepository>) () -> new EventsTrackerRepository(eventsTrackerService.get()));
    // Not wrapped in DoubleCheck like the fields above: every get builds a new instance.
    this.appsFlyerBackendManager = () -> new AppsFlyerBackendManager(
        eventsTrackerRepository.get(),
        notificationStrings.get(),
        Dispatchers.getIO(),
        externalScope.get());
    // Depends on appsFlyerBackendManager, chatRepository and likedYouRepository, so it must follow them.
    this.duaAccount = () -> new DuaAccount(
        applicationContext,
        chatRepository.get(),
        likedYouRepository.get(),
        notificationStrings.get(),
        appsFlyerBackendManager.get(),
        notificationRepository.get(),
        Dispatchers.getIO(),
        externalScope.get());
    // ApiProvider with the context holder and 1 gives the separate auth client; with 0 on
    // retrofitChat it gave chatService, and with 2 on the client it gives retrofitCalls.
    this.okHttpClientDuaAuth = DoubleCheck.provider((Provider) new ApiProvider(networkModule, contextHolder, 1));
    this.retrofitDuaAuth = DoubleCheck.provider((Provider) new RetrofitProvider(networkModule, okHttpClientDuaAuth, 1));
    this.duaAuthService = DoubleCheck.provider((Provider) new AuthApiFactory(networkModule, retrofitDuaAuth, 0));
    // RetrofitServiceFactory selector 2 gives the purchases Retrofit; 0 gives the counters
    // Retrofit, and 1 on retrofitEvents gave eventsTrackerService.
    this.retrofitPurchases = DoubleCheck.provider((Provider) new RetrofitServiceFactory(networkModule, okHttpClient, 2));
    this.purchasesService = DoubleCheck.provider((Provider) new CountersApiFactory(networkModule, retrofitPurchases, 2));
    // NotificationApiFactory on the client: 0 gives the download Retrofit and 2 the recommendation
    // Retrofit; 1 on retrofit gave notificationService.
    this.retrofitDownload = DoubleCheck.provider((Provider) new NotificationApiFactory(networkModule, okHttpClient, 0));
    // UserApiFactory by selector: 0 gives downloadDataService, 1 on retrofitAuth gave userService,
    // and 2 gives recommendationUserService.
    this.downloadDataService = DoubleCheck.provider((Provider) new UserApiFactory(networkModule, retrofitDownload, 0));
    this.retrofitRecommendation = DoubleCheck.provider((Provider) new NotificationApiFactory(networkModule, okHttpClient, 2));
    this.recommendationUserService = DoubleCheck.provider(
        (Provider) new UserApiFactory(networkModule, retrofitRecommendation, 2));
    // Reads duaAccount and five services; all must be assigned before this line.
    this.userRepository = DoubleCheck.provider((Provider<UserRepository>) () -> new UserRepository(
        userDao.get(),
        tagTypeDao.get(),
        accountDao.get(),
        notificationStrings.get(),
        duaAccount.get(),
        userService.get(),
        duaAuthService.get(),
        purchasesService.get(),
        downloadDataService.get(),
        recommendationUserService.get(),
        Dispatchers.getIO(),
        externalScope.get()));
    this.locationsDao = DoubleCheck.provider((Provider) new DependencyProvider(databaseModule, appDatabase));
    this.locationsRepository = DoubleCheck.provider((Provider<LocationsRepository>) () -> new LocationsRepository(
        locationsDao.get(), userService.get(), Dispatchers.getIO(), externalScope.get()));
    // CommonFactory selector 1 takes recommendationUserService, so that field must be assigned
    // first; selector 0 with the default dispatcher gave externalScope.
    this.recommendationRepository = DoubleCheck.provider((Provider) new CommonFactory(recommendationUserService, 1));
    // LocalDaoFactory selector 1 gives counterDao; selector 0 gave conversationsDao.
    this.counterDao = DoubleCheck.provider((Provider) new LocalDaoFactory(databaseModule, appDatabase, 1));
    this.retrofitCounters = DoubleCheck.provider((Provider) new RetrofitServiceFactory(networkModule, okHttpClient, 0));
    this.countersService = DoubleCheck.provider((Provider) new CountersApiFactory(networkModule, retrofitCounters, 0));
    // Reads userRepository through the inline provider, so it must follow it.
    this.countersRepository = DoubleCheck.provider((Provider) new ServiceProvider(
        countersModule,
        (Provider<UserCountersRepositoryImpl>) () -> new UserCountersRepositoryImpl(
            counterDao.get(), countersService.get(), userRepository.get()),
        0));
    // Shares the memoized reportService with chatRepository.
    this.reportRepository = DoubleCheck.provider(
        (Provider<ReportRepository>) () -> new ReportRepository(reportService.get()));
    this.retrofitCalls = DoubleCheck.provider((Provider) new ApiProvider(networkModule, okHttpClient, 2));
    this.callsApiService = DoubleCheck.provider((Provider) new RetrofitProvider(networkModule, retrofitCalls, 2));
    // Needs callsApiService already assigned, because SwitchingProvider stores the provider when
    // it is constructed.
    this.videoCallsRepository = DoubleCheck.provider((Provider) new SwitchingProvider(callsApiService, 0));
  }

  /**
   * Builds a new DuaAccount on every call; the result is not stored. It also creates a
   * fresh AppsFlyerBackendManager.
   */
  public static DuaAccount createDuaAccount(AppComponentImpl component) {
    // Mirrors the duaAccount lambda field for field; every input except the backend manager comes
    // from a memoized provider.
    return new DuaAccount(component.applicationContext, component.chatRepository.get(),
        component.likedYouRepository.get(), component.notificationStrings.get(),
        component.appsFlyerBackendManager(), component.notificationRepository.get(), Dispatchers.getIO(),
        component.externalScope.get());
  }

  /**
   * Each factory method returns a new factory holding componentSelf. Some return the same type,
   * such as fragmentComponent and editProfileComponentFactory.
   */
  @Override
  public final ActivityComponentFactory signInWithSpottedComponentFactory() {
    // The returned factories hold only componentSelf, so two calls give distinct objects that
    // behave alike; changeLocationComponent, splashComponent and minoBexComponentFactory return
    // this same type.
    return new ActivityComponentFactory(componentSelf);
  }

  @Override
  public final ViewComponentFactory createComponent() {
    return new ViewComponentFactory(componentSelf);
  }

  /**
   * workerFactory returns the same type, built the same way.
   */
  @Override
  public final WorkerComponentFactory workerComponent() {
    return new WorkerComponentFactory(componentSelf);
  }

  @Override
  public final FragmentComponentFactory fragmentComponent() {
    return new FragmentComponentFactory(componentSelf);
  }

  @Override
  public final AdapterComponentFactory getAdapterFactory() {
    return new AdapterComponentFactory(componentSelf);
  }

  @Override
  public final DialogComponentFactory disabledComponentFactory() {
    return new DialogComponentFactory(componentSelf);
  }

  @Override
  public final FragmentComponentFactory editProfileComponentFactory() {
    return new FragmentComponentFactory(componentSelf);
  }

  @Override
  public final ActivityComponentFactory minoBexComponentFactory() {
    return new ActivityComponentFactory(componentSelf);
  }

  @Override
  public final void injectApplication(DuaApplication application) {
    // Application fields receive the memoized instances, so they match what the other inject
    // methods hand out; the backend manager is the exception, built new at the end.
    application.notificationRepository = notificationRepository.get();
    application.duaSharedPrefs = notificationStrings.get();
    chatRepository.get();
    // Its first get builds a DuaAccount through the unscoped provider; that account is separate
    // from the one createDuaAccount makes for the worker.
    application.userRepository = userRepository.get();
    // Same dispatcher value used by createDuaAccount and appsFlyerBackendManager.
    application.ioDispatcher = Dispatchers.getIO();
    application.externalScope = externalScope.get();
    application.appsFlyerBackendManager = appsFlyerBackendManager();
  }

  @Override
  public final ProviderComponentFactory getComponentHolder() {
    return new ProviderComponentFactory(componentSelf);
  }

  /**
   * Returns the same type as getAdapterFactory, built the same way.
   */
  @Override
  public final AdapterComponentFactory callComponentFactory() {
    return new AdapterComponentFactory(componentSelf);
  }

  @Override
  public final ServiceComponentFactory callComponent() {
    return new ServiceComponentFactory(componentSelf);
  }

  @Override
  public final ScreenComponentFactory signUpSubcomponentFactory() {
    return new ScreenComponentFactory(componentSelf);
  }

  @Override
  public final ActivityComponentFactory changeLocationComponent() {
    return new ActivityComponentFactory(componentSelf);
  }

  /**
   * The splash screen reads the application component straight from the factory it gets here.
   */
  @Override
  public final ActivityComponentFactory splashComponent() {
    return new ActivityComponentFactory(componentSelf);
  }

  @Override
  public final LoginComponentFactory loginComponentFactory() {
    return new LoginComponentFactory(componentSelf);
  }

  @Override
  public final WorkerComponentFactory workerFactory() {
    return new WorkerComponentFactory(componentSelf);
  }

  @Override
  public final ServiceComponentFactory serviceFactory() {
    return new ServiceComponentFactory(componentSelf);
  }

  @Override
  public final void inject(ReplyMessageService replyMessageService) {
    notificationRepository.get();
    notificationStrings.get();
    // Both fields get the component-wide instances, so the reply service shares them with the
    // application and the worker.
    replyMessageService.chatRepository = chatRepository.get();
    replyMessageService.sessionStore = userRepository.get();
  }

  /**
   * Returns a new manager on every call. createDuaAccount and injectApplication each get their
   * own instance.
   */
  public final AppsFlyerBackendManager appsFlyerBackendManager() {
    // Every input is memoized or the global IO dispatcher; only the manager itself is new.
    return new AppsFlyerBackendManager(eventsTrackerRepository.get(), notificationStrings.get(),
        Dispatchers.getIO(), externalScope.get());
  }
}
