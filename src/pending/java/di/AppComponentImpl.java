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

import app.chat.likes.LikedYouProvider_Factory;
import app.chat.likes.LikedYouRepository;
import app.chat.repository.ChatRepository;
import app.chat.repository.ChatRepository_Factory;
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
import app.counters.repository.CountersFactory;
import app.counters.usecases.CounterObserverFactory;
import app.counters.usecases.DataSourceFactory;
import app.counters.usecases.UseCaseFactory;
import app.counters.usecases.UserCountersRepository;
import app.data.DataProvider;
import app.di.provider.SwitchingProvider;
import app.di.provider.VideoCallsRepository;
import app.location.repository.LocationsBinding_Factory;
import app.location.repository.LocationsRepository;
import app.notification.NotificationRepository;
import app.notification.NotificationRepository_Factory;
import app.user.coroutines.ProfileRepository;
import app.user.coroutines.ProfileRepository_Factory;
import app.user.coroutines.ResourceModule;
import user.UserRepository;
import appsflyer.backend.AppsFlyerBackendManager;
import appsflyer.backend.ServiceModule;
import countersmodule.CountersModule;
import dependency.DependencyProvider_Factory;
import events.appsflyer.EventsTrackerRepository;
import featured.FeaturedFactory_Factory;
import notification2.NotificationStrings;
import okhttp3.OkHttpClient;
import recommendation.RecommendationRepository;
import app.report.ReportRepository;
import retrofit2.Retrofit;
import unnamed.RecommendationModule;

/** The Class AppComponentImpl. */
public final class AppComponentImpl implements AppComponent {
  /**
   * Same reference as this; every component factory below receives it.
   */
  public final AppComponentImpl componentSelf = this;

  public final Context applicationContext;

  /**
   * Passed to the factories that take the context as a provider argument.
   */
  public xc.c_2 contextHolder;

  public fd.a_2<OkHttpClient> okHttpClient;

  public fd.a_2<Retrofit> retrofit;

  public fd.a_2<NotificationService> notificationService;

  public fd.a_2<NotificationStrings> notificationStrings;

  public fd.a_2<fe.c0_2> externalScope;

  public fd.a_2<NotificationRepository> notificationRepository;

  public fd.a_2<AppDatabase> appDatabase;

  public fd.a_2<MatchesDao> matchesDao;

  public fd.a_2<DraftMessageDao> draftMessageDao;

  public fd.a_2<ConversationsDao> conversationsDao;

  public fd.a_2<ConversationTokenDao> conversationTokenDao;

  public fd.a_2<MessagesDao> messagesDao;

  public fd.a_2<Retrofit> retrofitAuth;

  public fd.a_2<UserService> userService;

  public fd.a_2<Retrofit> retrofitChat;

  public fd.a_2<ChatService> chatService;

  public fd.a_2<Retrofit> retrofitReport;

  public fd.a_2<ReportService> reportService;

  public fd.a_2<ChatRepository> chatRepository;

  public fd.a_2<UserDao> userDao;

  public fd.a_2<TagTypeDao> tagTypeDao;

  public fd.a_2<AccountDao> accountDao;

  public fd.a_2<LikesDao> likesDao;

  public fd.a_2<LikedYouRepository> likedYouRepository;

  public fd.a_2<Retrofit> retrofitEvents;

  public fd.a_2<EventsTrackerService> eventsTrackerService;

  public fd.a_2<EventsTrackerRepository> eventsTrackerRepository;

  public ServiceModule analyticsModule;

  public ResourceModule sessionModule;

  public fd.a_2<OkHttpClient> okHttpClientDuaAuth;

  public fd.a_2<Retrofit> retrofitDuaAuth;

  public fd.a_2<DuaAuthService> duaAuthService;

  public fd.a_2<Retrofit> retrofitPurchases;

  public fd.a_2<PurchasesService> purchasesService;

  public fd.a_2<Retrofit> retrofitDownload;

  public fd.a_2<DownloadDataService> downloadDataService;

  public fd.a_2<Retrofit> retrofitRecommendation;

  public fd.a_2<RecommendationUserService> recommendationUserService;

  public fd.a_2<UserRepository> userRepository;

  public fd.a_2<LocationsDao> locationsDao;

  public fd.a_2<LocationsRepository> locationsRepository;

  public fd.a_2<RecommendationRepository> recommendationRepository;

  public fd.a_2<CounterDao> counterDao;

  public fd.a_2<Retrofit> retrofitCounters;

  public fd.a_2<CountersService> countersService;

  public fd.a_2<UserCountersRepository> countersRepository;

  public fd.a_2<ReportRepository> reportRepository;

  public fd.a_2<Retrofit> retrofitCalls;

  public fd.a_2<CallsApiService> callsApiService;

  public fd.a_2<VideoCallsRepository> videoCallsRepository;

  /**
   * Order matters. Each factory captures the field values as they are when it is built, so a field
   * assigned later is still null at that point. Keep every assignment above its first reader.
   */
  public AppComponentImpl(NetworkModule networkModule, DatabaseModule databaseModule,
      CountersModule countersModule, RecommendationModule recommendationModule, Context context) {
    this.applicationContext = context;
    this.contextHolder = new xc.c_2<>(context);
    // Most Retrofit instances below are built on this client. The auth Retrofit uses
    // okHttpClientDuaAuth instead.
    this.okHttpClient = xc.a_2.a(new AuthNetworkFactory(networkModule, contextHolder, 1));
    this.retrofit = xc.a_2.a(new PurchasesNetworkFactory(networkModule, okHttpClient, 1));
    // The trailing int picks what a factory produces. AuthNetworkFactory yields the client with 1,
    // a Retrofit with 2 (retrofitReport) and the auth service with 0.
    this.notificationService = xc.a_2.a(new NotificationNetworkFactory(networkModule, retrofit, 1));
    this.notificationStrings = xc.a_2.a(new UseCaseFactory(contextHolder, 3));
    // The scope is built from the dispatcher held by ChoosePicturesBinding's shared instance.
    this.externalScope = xc.a_2.a(new ScopeFactory(ChoosePicturesBinding.Holder.INSTANCE, 0));
    this.notificationRepository = xc.a_2.a(new NotificationRepository_Factory(
        notificationService, notificationStrings, externalScope));
    // Every DAO below is derived from this database provider, so it must come first.
    this.appDatabase = xc.a_2.a(new DatabaseFactory(databaseModule, contextHolder, 0));
    this.matchesDao = xc.a_2.a(new DaoFactory(databaseModule, appDatabase));
    this.draftMessageDao = xc.a_2.a(new LikedYouProvider_Factory(databaseModule, appDatabase));
    this.conversationsDao = xc.a_2.a(new SecondaryDaoFactory(databaseModule, appDatabase, 0));
    this.conversationTokenDao = xc.a_2.a(new TokenDaoFactory(databaseModule, appDatabase, 1));
    this.messagesDao = xc.a_2.a(new DataProvider(databaseModule, appDatabase, 1));
    // Each service line reads the Retrofit assigned just before it.
    this.retrofitAuth = xc.a_2.a(new ReportNetworkFactory(networkModule, okHttpClient, 1));
    this.userService = xc.a_2.a(new UserNetworkFactory(networkModule, retrofitAuth, 1));
    this.retrofitChat = xc.a_2.a(new ReportNetworkFactory(networkModule, okHttpClient, 0));
    this.chatService = xc.a_2.a(new ChatNetworkFactory(networkModule, retrofitChat, 0));
    this.retrofitReport = xc.a_2.a(new AuthNetworkFactory(networkModule, okHttpClient, 2));
    this.reportService = xc.a_2.a(new ReportNetworkFactory(networkModule, retrofitReport, 2));
    // Needs all five chat DAOs, three services and externalScope to be assigned already.
    this.chatRepository = xc.a_2.a(new ChatRepository_Factory(
        matchesDao, draftMessageDao, conversationsDao, conversationTokenDao, messagesDao, userService,
        chatService, reportService, externalScope));
    this.userDao = xc.a_2.a(new DatabaseFactory(databaseModule, appDatabase, 1));
    this.tagTypeDao = xc.a_2.a(new AccountDaoFactory(databaseModule, appDatabase, 1));
    this.accountDao = xc.a_2.a(new AccountDaoFactory(databaseModule, appDatabase, 0));
    this.likesDao = xc.a_2.a(new TokenDaoFactory(databaseModule, appDatabase, 0));
    this.likedYouRepository = xc.a_2.a(new LikedYouProvider_Factory(likesDao, userService));
    this.retrofitEvents = xc.a_2.a(new CallsNetworkFactory(networkModule, okHttpClient, 0));
    this.eventsTrackerService = xc.a_2.a(new EventsNetworkFactory(networkModule, retrofitEvents, 1));
    this.eventsTrackerRepository = xc.a_2.a(new DataSourceFactory(eventsTrackerService, 1));
    // Built directly with the providers, not wrapped through xc.a_2.a like the fields above.
    this.analyticsModule = new ServiceModule(
        eventsTrackerRepository,
        notificationStrings,
        externalScope);
    // Depends on analyticsModule, chatRepository and likedYouRepository, so it must follow them.
    this.sessionModule = new ResourceModule(
        contextHolder,
        chatRepository,
        likedYouRepository,
        notificationStrings,
        analyticsModule,
        notificationRepository,
        externalScope);
    // Built from contextHolder rather than okHttpClient, so the auth Retrofit and service get a
    // client of their own.
    this.okHttpClientDuaAuth = xc.a_2.a(new ChatNetworkFactory(networkModule, contextHolder, 1));
    this.retrofitDuaAuth = xc.a_2.a(new CallsNetworkFactory(networkModule, okHttpClientDuaAuth, 1));
    this.duaAuthService = xc.a_2.a(new AuthNetworkFactory(networkModule, retrofitDuaAuth, 0));
    this.retrofitPurchases = xc.a_2.a(new EventsNetworkFactory(networkModule, okHttpClient, 2));
    this.purchasesService = xc.a_2.a(new PurchasesNetworkFactory(networkModule, retrofitPurchases, 2));
    this.retrofitDownload = xc.a_2.a(new NotificationNetworkFactory(networkModule, okHttpClient, 0));
    this.downloadDataService = xc.a_2.a(new UserNetworkFactory(networkModule, retrofitDownload, 0));
    this.retrofitRecommendation = xc.a_2.a(new NotificationNetworkFactory(networkModule, okHttpClient, 2));
    this.recommendationUserService = xc.a_2.a(
        new UserNetworkFactory(networkModule, retrofitRecommendation, 2));
    // Reads sessionModule and five services; all must be assigned before this line.
    this.userRepository = xc.a_2.a(new ProfileRepository_Factory(
        userDao,
        tagTypeDao,
        accountDao,
        notificationStrings,
        sessionModule,
        userService,
        duaAuthService,
        purchasesService,
        downloadDataService,
        recommendationUserService,
        externalScope));
    this.locationsDao = xc.a_2.a(new DependencyProvider_Factory(databaseModule, appDatabase));
    this.locationsRepository = xc.a_2.a(new LocationsBinding_Factory(locationsDao, userService, externalScope));
    // The ScopeFactory is created inline and not stored, so nothing else shares it.
    this.recommendationRepository = xc.a_2.a(new FeaturedFactory_Factory(
        recommendationModule,
        new ScopeFactory(recommendationUserService, 1)));
    this.counterDao = xc.a_2.a(new SecondaryDaoFactory(databaseModule, appDatabase, 1));
    this.retrofitCounters = xc.a_2.a(new EventsNetworkFactory(networkModule, okHttpClient, 0));
    this.countersService = xc.a_2.a(new PurchasesNetworkFactory(networkModule, retrofitCounters, 0));
    // Reads userRepository through the inline CountersFactory, so it must follow it.
    this.countersRepository = xc.a_2.a(new DataProvider(
        countersModule,
        new CountersFactory(counterDao, countersService, userRepository, 0),
        0));
    this.reportRepository = xc.a_2.a(new CounterObserverFactory(reportService, 2));
    this.retrofitCalls = xc.a_2.a(new ChatNetworkFactory(networkModule, okHttpClient, 2));
    this.callsApiService = xc.a_2.a(new CallsNetworkFactory(networkModule, retrofitCalls, 2));
    // Id 0 makes SwitchingProvider build a VideoCallsRepository from callsApiService.
    this.videoCallsRepository = xc.a_2.a(new SwitchingProvider(callsApiService, 0));
  }

  /**
   * Builds a new ProfileRepository on every call; the result is not stored. It also creates a
   * fresh AppsFlyerBackendManager.
   */
  public static ProfileRepository profileRepository(AppComponentImpl component) {
    Context context = component.applicationContext;
    ChatRepository chatRepository = component.chatRepository.get();
    LikedYouRepository likedYouRepository = component.likedYouRepository.get();
    NotificationStrings notificationStrings = component.notificationStrings.get();
    AppsFlyerBackendManager appsFlyerBackendManager = component.appsFlyerBackendManager();
    NotificationRepository notificationRepository = component.notificationRepository.get();
    le.b ioDispatcher = fe.s0_2.b_4;
    fe.k_2.d(ioDispatcher);
    fe.c0_2 scope = component.externalScope.get();
    return new ProfileRepository(context, chatRepository, likedYouRepository, notificationStrings,
        appsFlyerBackendManager, notificationRepository, ioDispatcher, scope);
  }

  /**
   * Each factory method returns a new factory holding componentSelf. The paired methods, such as
   * fragmentComponentFactory and fragmentFactory, return the same type.
   */
  @Override
  public final ActivityComponentFactory activityComponentFactory() {
    return new ActivityComponentFactory(componentSelf);
  }

  @Override
  public final ViewComponentFactory viewComponentFactory() {
    return new ViewComponentFactory(componentSelf);
  }

  @Override
  public final WorkerComponentFactory workerComponentFactory() {
    return new WorkerComponentFactory(componentSelf);
  }

  @Override
  public final FragmentComponentFactory fragmentComponentFactory() {
    return new FragmentComponentFactory(componentSelf);
  }

  @Override
  public final AdapterComponentFactory adapterComponentFactory() {
    return new AdapterComponentFactory(componentSelf);
  }

  @Override
  public final DialogComponentFactory dialogComponentFactory() {
    return new DialogComponentFactory(componentSelf);
  }

  @Override
  public final FragmentComponentFactory fragmentFactory() {
    return new FragmentComponentFactory(componentSelf);
  }

  /**
   * Reads the shared providers, so it works only after the constructor has finished.
   */
  @Override
  public final void injectApplication(DuaApplication application) {
    application.duaSharedPrefs = notificationRepository.get();
    application.remoteSettings = notificationStrings.get();
    ChatRepository chatRepository = this.chatRepository.get();
    application.userRepository = userRepository.get();
    // Same dispatcher value used by profileRepository and appsFlyerBackendManager.
    le.b ioDispatcher = fe.s0_2.b_4;
    fe.k_2.d(ioDispatcher);
    application.ioDispatcher = ioDispatcher;
    application.externalScope = externalScope.get();
    application.appsFlyerBackendManager = appsFlyerBackendManager();
  }

  @Override
  public final ProviderComponentFactory providerComponentFactory() {
    return new ProviderComponentFactory(componentSelf);
  }

  @Override
  public final DialogComponentFactory dialogFactory() {
    return new DialogComponentFactory(componentSelf);
  }

  @Override
  public final ServiceComponentFactory serviceComponentFactory() {
    return new ServiceComponentFactory(componentSelf);
  }

  @Override
  public final ScreenComponentFactory screenComponentFactory() {
    return new ScreenComponentFactory(componentSelf);
  }

  @Override
  public final ActivityComponentFactory activityFactory() {
    return new ActivityComponentFactory(componentSelf);
  }

  @Override
  public final ReceiverComponentFactory receiverComponentFactory() {
    return new ReceiverComponentFactory(componentSelf);
  }

  @Override
  public final WorkerComponentFactory workerFactory() {
    return new WorkerComponentFactory(componentSelf);
  }

  @Override
  public final ServiceComponentFactory serviceFactory() {
    return new ServiceComponentFactory(componentSelf);
  }

  /**
   * Only chatRepository and sessionStore are assigned on the service.
   */
  @Override
  public final void injectReplyMessageService(ReplyMessageService replyMessageService) {
    NotificationRepository notificationRepository = this.notificationRepository.get();
    NotificationStrings notificationStrings = this.notificationStrings.get();
    replyMessageService.chatRepository = chatRepository.get();
    replyMessageService.sessionStore = userRepository.get();
  }

  /**
   * Returns a new manager on every call. profileRepository and injectApplication each get their
   * own instance.
   */
  public final AppsFlyerBackendManager appsFlyerBackendManager() {
    EventsTrackerRepository eventsTrackerRepository = this.eventsTrackerRepository.get();
    NotificationStrings notificationStrings = this.notificationStrings.get();
    le.b ioDispatcher = fe.s0_2.b_4;
    fe.k_2.d(ioDispatcher);
    fe.c0_2 scope = externalScope.get();
    return new AppsFlyerBackendManager(eventsTrackerRepository, notificationStrings, ioDispatcher, scope);
  }
}
