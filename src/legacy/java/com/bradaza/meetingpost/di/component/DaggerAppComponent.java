/*
 * Builds and wires the application's object graph by hand-assembled providers: database, DAOs, two
 * network services, login and main repositories, and the view models injected into the login and
 * main screens. A caller obtains a Builder, supplies at least a DatabaseModule, and calls build,
 * which creates one AppComponentImpl whose constructor immediately links every provider in
 * dependency order. That component hands out LoginComponent and MainComponent factories; each
 * create call yields a fresh subcomponent that reads the parent's repository providers and keeps
 * its own cached view models. The database, network services and repositories are cached once per
 * AppComponentImpl, while DAOs are re-requested from the module on each lookup.
 */
package com.bradaza.meetingpost.di.component;

import com.bradaza.meetingpost.data.dao.AccountDao;
import com.bradaza.meetingpost.data.dao.EventDao;
import com.bradaza.meetingpost.data.dao.RoomDao;
import com.bradaza.meetingpost.data.dao.TimeZoneDao;
import com.bradaza.meetingpost.database.MeetingPostDatabase;
import com.bradaza.meetingpost.di.MyApp;
import com.bradaza.meetingpost.di.component.subcomponent.LoginComponent;
import com.bradaza.meetingpost.di.component.subcomponent.MainComponent;
import com.bradaza.meetingpost.di.module.AppSubcomponents;
import com.bradaza.meetingpost.di.module.DatabaseModule;
import com.bradaza.meetingpost.di.module.DatabaseModule_ProvideAccountDaoFactory;
import com.bradaza.meetingpost.di.module.DatabaseModule_ProvideEventDaoFactory;
import com.bradaza.meetingpost.di.module.DatabaseModule_ProvideMeetingPostDatabaseFactory;
import com.bradaza.meetingpost.di.module.DatabaseModule_ProvideRoomDaoFactory;
import com.bradaza.meetingpost.di.module.DatabaseModule_ProvideTimeZoneDaoFactory;
import com.bradaza.meetingpost.di.module.NetworkModule;
import com.bradaza.meetingpost.di.module.NetworkModule_ProvideCloudAPIServiceFactory;
import com.bradaza.meetingpost.di.module.NetworkModule_ProvideGoCayinAPIServiceFactory;
import com.bradaza.meetingpost.di.module.RepositoryModule;
import com.bradaza.meetingpost.di.module.RepositoryModule_ProvideLoginLocalRepoFactory;
import com.bradaza.meetingpost.di.module.RepositoryModule_ProvideLoginRemoteRepoFactory;
import com.bradaza.meetingpost.di.module.RepositoryModule_ProvideLoginRepoFactory;
import com.bradaza.meetingpost.di.module.RepositoryModule_ProvideMainLocalRepoFactory;
import com.bradaza.meetingpost.di.module.RepositoryModule_ProvideMainRemoteRepoFactory;
import com.bradaza.meetingpost.di.module.RepositoryModule_ProvideMainRepoFactory;
import com.bradaza.meetingpost.network.service.GOCAYINAPIService;
import com.bradaza.meetingpost.network.service.GOCAYINMPAPIService;
import com.bradaza.meetingpost.repository.login.LoginLocalRepo;
import com.bradaza.meetingpost.repository.login.LoginRemoteRepo;
import com.bradaza.meetingpost.repository.login.LoginRepo;
import com.bradaza.meetingpost.repository.main.MainLocalRepo;
import com.bradaza.meetingpost.repository.main.MainRemoteRepo;
import com.bradaza.meetingpost.repository.main.MainRepo;
import com.bradaza.meetingpost.ui.login.CMSLoginFragment;
import com.bradaza.meetingpost.ui.login.CMSLoginFragment_MembersInjector;
import com.bradaza.meetingpost.ui.login.GuideFragment;
import com.bradaza.meetingpost.ui.login.GuideFragment_MembersInjector;
import com.bradaza.meetingpost.ui.login.LoginActivity;
import com.bradaza.meetingpost.ui.login.LoginActivity_MembersInjector;
import com.bradaza.meetingpost.ui.main.MainActivity;
import com.bradaza.meetingpost.ui.main.MainActivity_MembersInjector;
import com.bradaza.meetingpost.ui.main.event.AddEditEventDialog;
import com.bradaza.meetingpost.ui.main.event.AddEditEventDialog_MembersInjector;
import com.bradaza.meetingpost.ui.main.event.DeleteEventDialog;
import com.bradaza.meetingpost.ui.main.event.DeleteEventDialog_MembersInjector;
import com.bradaza.meetingpost.ui.main.event.EventDetailDialog;
import com.bradaza.meetingpost.ui.main.event.EventDetailDialog_MembersInjector;
import com.bradaza.meetingpost.ui.main.event.OperateEventDialog;
import com.bradaza.meetingpost.ui.main.event.OperateEventDialog_MembersInjector;
import com.bradaza.meetingpost.ui.main.meeting.MeetingFragment;
import com.bradaza.meetingpost.ui.main.meeting.MeetingFragment_MembersInjector;
import com.bradaza.meetingpost.ui.main.mine.MineFragment;
import com.bradaza.meetingpost.ui.main.mine.MineFragment_MembersInjector;
import com.bradaza.meetingpost.ui.main.mine.SelectRoomBottomSheet;
import com.bradaza.meetingpost.ui.main.mine.SelectRoomBottomSheet_MembersInjector;
import com.bradaza.meetingpost.ui.main.search.SearchViewDialog;
import com.bradaza.meetingpost.ui.main.search.SearchViewDialog_MembersInjector;
import com.bradaza.meetingpost.ui.main.user.AboutDialog;
import com.bradaza.meetingpost.ui.main.user.AboutDialog_MembersInjector;
import com.bradaza.meetingpost.ui.main.user.UserFragment;
import com.bradaza.meetingpost.ui.main.user.UserFragment_MembersInjector;
import com.bradaza.meetingpost.viewmodel.EventViewModel;
import com.bradaza.meetingpost.viewmodel.EventViewModel_Factory;
import com.bradaza.meetingpost.viewmodel.LoginViewModel;
import com.bradaza.meetingpost.viewmodel.LoginViewModel_Factory;
import com.bradaza.meetingpost.viewmodel.MainViewModel;
import com.bradaza.meetingpost.viewmodel.MainViewModel_Factory;
import com.bradaza.meetingpost.viewmodel.MeetingViewModel;
import com.bradaza.meetingpost.viewmodel.MeetingViewModel_Factory;
import com.bradaza.meetingpost.viewmodel.MineViewModel;
import com.bradaza.meetingpost.viewmodel.MineViewModel_Factory;
import com.bradaza.meetingpost.viewmodel.SearchViewModel;
import com.bradaza.meetingpost.viewmodel.SearchViewModel_Factory;
import com.bradaza.meetingpost.viewmodel.UserViewModel;
import com.bradaza.meetingpost.viewmodel.UserViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Suppresses warnings about unchecked and raw generic use in the provider wiring below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // No instances of the outer class exist; it only holds the nested types and the builder entry
  // point.
  private DaggerAppComponent() {
  }

  // Each call returns an independent Builder, so building twice yields two separate graphs with
  // separate databases and repositories.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules before build; setters may be called in any order and any number of times,
  // the last value winning.
  public static final class Builder {
    /**
     * Required: build fails if this is still null, since no default is created for it.
     */
    private DatabaseModule databaseModule;

    /**
     * Optional; build substitutes a new RepositoryModule when none was set.
     */
    private RepositoryModule repositoryModule;

    /**
     * Optional; build substitutes a new NetworkModule when none was set.
     */
    private NetworkModule networkModule;

    /**
     * Private so the only way to obtain a Builder is DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from Preconditions, instead of deferring
     * the failure to build.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Same null rule as databaseModule; passing a module here replaces the default one build would
     * otherwise create.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * This module is no longer required.
     */
    @Deprecated
    public Builder appSubcomponents(AppSubcomponents appSubcomponents) {
      // The argument is only checked for null and then discarded; no provider in this graph reads
      // it, so passing it has no effect beyond that check.
      Preconditions.checkNotNull(appSubcomponents);
      return this;
    }

    /**
     * Null is rejected immediately; a supplied module replaces the default that build would
     * construct.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Finalizes the graph; the returned AppComponentImpl captures the three module instances for
     * its whole lifetime.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming DatabaseModule if databaseModule was never set,
      // because it is the one module without a default.
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      // Defaults are stored back into the builder, so a second build call on the same builder
      // reuses these same module objects.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Constructing the impl runs initialize, so all providers are linked before the component is
      // returned; creating the database itself still waits for the first get.
      return new AppComponentImpl(databaseModule, repositoryModule, networkModule);
    }
  }

  // Lets the parent component create login subcomponents that all share its repository providers.
  private static final class LoginComponentFactory implements LoginComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    /**
     * Keeps the parent reference so every LoginComponentImpl it creates reads the same cached
     * LoginRepo.
     */
    private LoginComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Each call builds a new LoginComponentImpl, and therefore a new LoginViewModel cache; two
     * calls give two independent view model instances.
     */
    @Override
    public LoginComponent create() {
      return new LoginComponentImpl(appComponentImpl);
    }
  }

  // Counterpart of LoginComponentFactory for the main screens, giving each subcomponent access to
  // the parent's MainRepo.
  private static final class MainComponentFactory implements MainComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Each call builds a new MainComponentImpl with its own six view model caches, all fed by the
     * same MainRepo.
     */
    @Override
    public MainComponent create() {
      return new MainComponentImpl(appComponentImpl);
    }
  }

  // Injects the login activity and its two fragments; all three injected through one instance
  // receive the same LoginViewModel.
  private static final class LoginComponentImpl implements LoginComponent {
    private final AppComponentImpl appComponentImpl;

    private final LoginComponentImpl loginComponentImpl = this;

    /**
     * Cached per subcomponent: the first get builds the view model, later gets return that same
     * object.
     */
    private Provider<LoginViewModel> loginViewModelProvider;

    /**
     * initialize must run after the parent is stored, because it reads the parent's
     * provideLoginRepoProvider.
     */
    private LoginComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();

    }

    private void initialize() {
      // The parent's LoginRepo provider is passed as a provider, so the repository is only created
      // when the view model is first built, and it is the parent's single cached LoginRepo.
      this.loginViewModelProvider = DoubleCheck.provider(LoginViewModel_Factory.create(appComponentImpl.provideLoginRepoProvider));
    }

    /**
     * Entry points called by the screens; each delegates to a private helper that writes the view
     * model into the instance.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(GuideFragment guideFragment) {
      injectGuideFragment(guideFragment);
    }

    @Override
    public void inject(CMSLoginFragment cmsLoginFragment) {
      injectCMSLoginFragment(cmsLoginFragment);
    }

    /**
     * Example: injecting LoginActivity, then GuideFragment, through one LoginComponentImpl makes
     * the first call construct the view model and the second reuse it, so both screens share
     * state.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectLoginViewModel(instance, loginViewModelProvider.get());
      return instance;
    }

    private GuideFragment injectGuideFragment(GuideFragment instance) {
      GuideFragment_MembersInjector.injectLoginViewModel(instance, loginViewModelProvider.get());
      return instance;
    }

    private CMSLoginFragment injectCMSLoginFragment(CMSLoginFragment instance) {
      CMSLoginFragment_MembersInjector.injectLoginViewModel(instance, loginViewModelProvider.get());
      return instance;
    }
  }

  // Injects the main activity, its fragments, dialogs and bottom sheet, sharing view models among
  // everything injected through one instance.
  private static final class MainComponentImpl implements MainComponent {
    private final AppComponentImpl appComponentImpl;

    private final MainComponentImpl mainComponentImpl = this;

    /**
     * These six providers are assigned once in initialize and never reassigned; each caches its
     * view model for the life of this subcomponent.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<EventViewModel> eventViewModelProvider;

    private Provider<MeetingViewModel> meetingViewModelProvider;

    private Provider<MineViewModel> mineViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    /**
     * Stores the parent first because initialize reads the parent's provideMainRepoProvider for
     * every view model.
     */
    private MainComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();

    }

    /**
     * All six view models receive the same parent MainRepo provider, so they operate on one
     * repository object even though they are distinct view models.
     */
    private void initialize() {
      this.mainViewModelProvider = DoubleCheck.provider(MainViewModel_Factory.create(appComponentImpl.provideMainRepoProvider));
      this.searchViewModelProvider = DoubleCheck.provider(SearchViewModel_Factory.create(appComponentImpl.provideMainRepoProvider));
      this.eventViewModelProvider = DoubleCheck.provider(EventViewModel_Factory.create(appComponentImpl.provideMainRepoProvider));
      this.meetingViewModelProvider = DoubleCheck.provider(MeetingViewModel_Factory.create(appComponentImpl.provideMainRepoProvider));
      this.mineViewModelProvider = DoubleCheck.provider(MineViewModel_Factory.create(appComponentImpl.provideMainRepoProvider));
      this.userViewModelProvider = DoubleCheck.provider(UserViewModel_Factory.create(appComponentImpl.provideMainRepoProvider));
    }

    /**
     * Each public inject overload forwards to a private helper that sets only the view model
     * fields that screen type declares.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(MeetingFragment meetingFragment) {
      injectMeetingFragment(meetingFragment);
    }

    @Override
    public void inject(MineFragment mineFragment) {
      injectMineFragment(mineFragment);
    }

    @Override
    public void inject(DeleteEventDialog deleteEventDialog) {
      injectDeleteEventDialog(deleteEventDialog);
    }

    @Override
    public void inject(OperateEventDialog operateEventDialog) {
      injectOperateEventDialog(operateEventDialog);
    }

    @Override
    public void inject(EventDetailDialog eventDetailDialog) {
      injectEventDetailDialog(eventDetailDialog);
    }

    @Override
    public void inject(AddEditEventDialog addEditEventDialog) {
      injectAddEditEventDialog(addEditEventDialog);
    }

    @Override
    public void inject(SearchViewDialog searchViewDialog) {
      injectSearchViewDialog(searchViewDialog);
    }

    @Override
    public void inject(UserFragment userFragment) {
      injectUserFragment(userFragment);
    }

    @Override
    public void inject(AboutDialog aboutDialog) {
      injectAboutDialog(aboutDialog);
    }

    @Override
    public void inject(SelectRoomBottomSheet selectRoomBottomSheet) {
      injectSelectRoomBottomSheet(selectRoomBottomSheet);
    }

    /**
     * Example: after MainActivity is injected here, a MeetingFragment injected through the same
     * subcomponent gets the same MainViewModel and SearchViewModel objects.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      MainActivity_MembersInjector.injectSearchViewModel(instance, searchViewModelProvider.get());
      return instance;
    }

    /**
     * Fills four view model fields; the first get on any of these providers creates that view
     * model, later ones reuse it.
     */
    private MeetingFragment injectMeetingFragment(MeetingFragment instance) {
      MeetingFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      MeetingFragment_MembersInjector.injectEventViewModel(instance, eventViewModelProvider.get());
      MeetingFragment_MembersInjector.injectSearchViewModel(instance, searchViewModelProvider.get());
      MeetingFragment_MembersInjector.injectMeetingViewModel(instance, meetingViewModelProvider.get());
      return instance;
    }

    /**
     * Mirrors injectMeetingFragment but takes the MineViewModel in place of the MeetingViewModel.
     */
    private MineFragment injectMineFragment(MineFragment instance) {
      MineFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      MineFragment_MembersInjector.injectEventViewModel(instance, eventViewModelProvider.get());
      MineFragment_MembersInjector.injectSearchViewModel(instance, searchViewModelProvider.get());
      MineFragment_MembersInjector.injectMineViewModel(instance, mineViewModelProvider.get());
      return instance;
    }

    /**
     * Dialogs receive the same cached view models as the fragments that share this subcomponent.
     */
    private DeleteEventDialog injectDeleteEventDialog(DeleteEventDialog instance) {
      DeleteEventDialog_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      DeleteEventDialog_MembersInjector.injectEventViewModel(instance, eventViewModelProvider.get());
      return instance;
    }

    private OperateEventDialog injectOperateEventDialog(OperateEventDialog instance) {
      OperateEventDialog_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      OperateEventDialog_MembersInjector.injectEventViewModel(instance, eventViewModelProvider.get());
      return instance;
    }

    /**
     * Assignment order here differs from the delete and operate dialogs, but each field receives
     * the cached instance either way, so the order has no effect on the result.
     */
    private EventDetailDialog injectEventDetailDialog(EventDetailDialog instance) {
      EventDetailDialog_MembersInjector.injectEventViewModel(instance, eventViewModelProvider.get());
      EventDetailDialog_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    private AddEditEventDialog injectAddEditEventDialog(AddEditEventDialog instance) {
      AddEditEventDialog_MembersInjector.injectEventViewModel(instance, eventViewModelProvider.get());
      AddEditEventDialog_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    /**
     * Sets four fields, including the MeetingViewModel also handed to MeetingFragment, so both see
     * the same meeting state.
     */
    private SearchViewDialog injectSearchViewDialog(SearchViewDialog instance) {
      SearchViewDialog_MembersInjector.injectEventViewModel(instance, eventViewModelProvider.get());
      SearchViewDialog_MembersInjector.injectSearchViewModel(instance, searchViewModelProvider.get());
      SearchViewDialog_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      SearchViewDialog_MembersInjector.injectMeetingViewModel(instance, meetingViewModelProvider.get());
      return instance;
    }

    /**
     * UserViewModel is created lazily on the first of this or injectAboutDialog to request it.
     */
    private UserFragment injectUserFragment(UserFragment instance) {
      UserFragment_MembersInjector.injectUserViewModel(instance, userViewModelProvider.get());
      UserFragment_MembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    /**
     * Only the UserViewModel is set; AboutDialog and UserFragment injected through one
     * subcomponent share it.
     */
    private AboutDialog injectAboutDialog(AboutDialog instance) {
      AboutDialog_MembersInjector.injectUserViewModel(instance, userViewModelProvider.get());
      return instance;
    }

    /**
     * Shares the MineViewModel with MineFragment when both come from the same subcomponent.
     */
    private SelectRoomBottomSheet injectSelectRoomBottomSheet(SelectRoomBottomSheet instance) {
      SelectRoomBottomSheet_MembersInjector.injectMineViewModel(instance, mineViewModelProvider.get());
      return instance;
    }
  }

  // Root of the graph; owns the singletons that every login and main subcomponent it creates draws
  // on.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept so the DAO getters can call the module's provide methods directly.
     */
    private final DatabaseModule databaseModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Cached: the database is created on the first get and the same object is returned afterwards,
     * including to every DAO lookup.
     */
    private Provider<MeetingPostDatabase> provideMeetingPostDatabaseProvider;

    /**
     * Not cached: each get asks the module for a DAO from the cached database, so repeated gets
     * may return different DAO objects.
     */
    private Provider<AccountDao> provideAccountDaoProvider;

    private Provider<RoomDao> provideRoomDaoProvider;

    private Provider<EventDao> provideEventDaoProvider;

    private Provider<TimeZoneDao> provideTimeZoneDaoProvider;

    private Provider<LoginLocalRepo> provideLoginLocalRepoProvider;

    private Provider<GOCAYINAPIService> provideGoCayinAPIServiceProvider;

    private Provider<GOCAYINMPAPIService> provideCloudAPIServiceProvider;

    private Provider<LoginRemoteRepo> provideLoginRemoteRepoProvider;

    /**
     * Cached LoginRepo combining the local and remote login repositories.
     */
    private Provider<LoginRepo> provideLoginRepoProvider;

    private Provider<MainLocalRepo> provideMainLocalRepoProvider;

    private Provider<MainRemoteRepo> provideMainRemoteRepoProvider;

    /**
     * Cached MainRepo read by all six main view models in every MainComponentImpl.
     */
    private Provider<MainRepo> provideMainRepoProvider;

    /**
     * The repository and network modules are not stored as fields; they live on only inside the
     * factories created by initialize.
     */
    private AppComponentImpl(DatabaseModule databaseModule,
        RepositoryModule repositoryModule, NetworkModule networkModule) {
      this.databaseModule = databaseModule;
      initialize(databaseModule, repositoryModule, networkModule);

    }

    /**
     * Order matters: each factory receives the current value of the provider fields it depends on,
     * so a field assigned later than its use would be passed as null and fail on first get.
     */
    private void initialize(final DatabaseModule databaseModule,
        final RepositoryModule repositoryModule, final NetworkModule networkModule) {
      // Wrapped in DoubleCheck so the database is created once, on first use, and then reused.
      this.provideMeetingPostDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideMeetingPostDatabaseFactory.create(databaseModule));
      // Uses the database provider assigned just above; it stays unwrapped, so the DAO is
      // re-requested from the module on every get.
      this.provideAccountDaoProvider = DatabaseModule_ProvideAccountDaoFactory.create(databaseModule, provideMeetingPostDatabaseProvider);
      // Needs provideAccountDaoProvider already assigned; the local login repo is cached once per
      // component.
      this.provideLoginLocalRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideLoginLocalRepoFactory.create(repositoryModule, provideAccountDaoProvider));
      // Both network services are cached, so login and main repositories share the same two
      // service objects.
      this.provideGoCayinAPIServiceProvider = DoubleCheck.provider(NetworkModule_ProvideGoCayinAPIServiceFactory.create(networkModule));
      this.provideCloudAPIServiceProvider = DoubleCheck.provider(NetworkModule_ProvideCloudAPIServiceFactory.create(networkModule));
      // Argument order follows this factory's parameters, GoCayin service before the cloud
      // service; the main remote factory below takes them in the reverse order.
      this.provideLoginRemoteRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideLoginRemoteRepoFactory.create(repositoryModule, provideGoCayinAPIServiceProvider, provideCloudAPIServiceProvider));
      // Combines the cached local and remote login repos into the single LoginRepo used by
      // LoginViewModel.
      this.provideLoginRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideLoginRepoFactory.create(repositoryModule, provideLoginLocalRepoProvider, provideLoginRemoteRepoProvider));
      // Room, event and time-zone DAO providers are built here, after the login chain, because
      // only the main repositories need them.
      this.provideRoomDaoProvider = DatabaseModule_ProvideRoomDaoFactory.create(databaseModule, provideMeetingPostDatabaseProvider);
      this.provideEventDaoProvider = DatabaseModule_ProvideEventDaoFactory.create(databaseModule, provideMeetingPostDatabaseProvider);
      this.provideTimeZoneDaoProvider = DatabaseModule_ProvideTimeZoneDaoFactory.create(databaseModule, provideMeetingPostDatabaseProvider);
      // The local main repo receives four DAO providers, in the order room, event, account, time
      // zone; the account DAO provider is the same one the login chain uses.
      this.provideMainLocalRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideMainLocalRepoFactory.create(repositoryModule, provideRoomDaoProvider, provideEventDaoProvider, provideAccountDaoProvider, provideTimeZoneDaoProvider));
      // Passes the cloud service before the GoCayin service to match this factory's parameter
      // order.
      this.provideMainRemoteRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideMainRemoteRepoFactory.create(repositoryModule, provideCloudAPIServiceProvider, provideGoCayinAPIServiceProvider));
      // Last step: depends on both main repo providers assigned on the two lines above.
      this.provideMainRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideMainRepoFactory.create(repositoryModule, provideMainLocalRepoProvider, provideMainRemoteRepoProvider));
    }

    /**
     * Does nothing to the MyApp instance; no members of it are filled from this graph.
     */
    @Override
    public void inject(MyApp myApp) {
    }

    /**
     * Returns the cached database, creating it on the first call from any path.
     */
    @Override
    public MeetingPostDatabase getMeetingPostDatabase() {
      return provideMeetingPostDatabaseProvider.get();
    }

    /**
     * Skips provideAccountDaoProvider and calls the module directly with the cached database; the
     * result is the same as that provider's get.
     */
    @Override
    public AccountDao getAccountDao() {
      return DatabaseModule_ProvideAccountDaoFactory.provideAccountDao(databaseModule, provideMeetingPostDatabaseProvider.get());
    }

    @Override
    public RoomDao getRoomDao() {
      return DatabaseModule_ProvideRoomDaoFactory.provideRoomDao(databaseModule, provideMeetingPostDatabaseProvider.get());
    }

    @Override
    public EventDao getEventDao() {
      return DatabaseModule_ProvideEventDaoFactory.provideEventDao(databaseModule, provideMeetingPostDatabaseProvider.get());
    }

    @Override
    public TimeZoneDao getTimeZoneDao() {
      return DatabaseModule_ProvideTimeZoneDaoFactory.provideTimeZoneDao(databaseModule, provideMeetingPostDatabaseProvider.get());
    }

    /**
     * Each call returns a new factory object, but all of them point at this component and so share
     * its repositories.
     */
    @Override
    public LoginComponent.Factory loginComponent() {
      return new LoginComponentFactory(appComponentImpl);
    }

    /**
     * Like loginComponent, a new factory per call, all backed by this component's single MainRepo.
     */
    @Override
    public MainComponent.Factory mainComponent() {
      return new MainComponentFactory(appComponentImpl);
    }
  }
}
