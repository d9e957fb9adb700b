/*
 * Declares the dependency-injection component tree for MyApp as nested Dagger types, with
 * SingletonC as the root. Each @Module(subcomponents = ...) interface installed in a parent makes
 * one child's builder available there. The tree is SingletonC over ActivityRetainedC and ServiceC,
 * ActivityRetainedC over ActivityC and ViewModelC, ActivityC over FragmentC and ViewC, and
 * FragmentC over ViewWithFragmentC. Each component's scope annotation keeps one instance of a
 * scoped binding per component instance. The injector and entry-point interfaces a component
 * implements decide which classes it can inject and which accessors Hilt's managers can call on
 * it.
 */
package com.bradaza.meetingpost.di;

import com.bradaza.meetingpost.di.module.DatabaseModule;
import com.bradaza.meetingpost.di.module.NetworkModule;
import com.bradaza.meetingpost.di.module.RepositoryModule;
import com.bradaza.meetingpost.ui.screens.login.CMSLoginFragment_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.login.GuideFragment_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.login.LoginActivity_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.MainActivity_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.event.AddEditEventDialog_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.event.DeleteEventDialog_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.event.EventDetailDialog_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.event.OperateEventDialog_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.meeting.MeetingFragment_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.mine.MineFragment_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.mine.SelectRoomBottomSheet_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.search.SearchViewDialog_GeneratedInjector;
import com.bradaza.meetingpost.ui.screens.main.user.UserFragment_GeneratedInjector;
import com.bradaza.meetingpost.viewmodel.EventViewModel_HiltModules;
import com.bradaza.meetingpost.viewmodel.LoginViewModel_HiltModules;
import com.bradaza.meetingpost.viewmodel.MainViewModel_HiltModules;
import com.bradaza.meetingpost.viewmodel.MeetingViewModel_HiltModules;
import com.bradaza.meetingpost.viewmodel.MineViewModel_HiltModules;
import com.bradaza.meetingpost.viewmodel.SearchViewModel_HiltModules;
import com.bradaza.meetingpost.viewmodel.UserViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MyApp_HiltComponents {
  /**
   * Private and empty, so the outer class is never instantiated; it only groups the nested modules
   * and components.
   */
  private MyApp_HiltComponents() {
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Same pattern for ViewModelC. It is installed only in ActivityRetainedC, so each view-model
   * component is built under an activity-retained one and sees its bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only in ActivityC, which makes ViewC a child of an activity component rather than of
   * a fragment component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC can reach fragment-scoped bindings that
   * ViewC under ActivityC cannot.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC. Binding to ActivityComponentBuilder lets
   * ActivityComponentManager build an ActivityC through the entry point that ActivityRetainedC
   * implements.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only in SingletonC, which places ActivityRetainedC directly under the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only in ActivityC. FragmentComponentManager gets the bound FragmentComponentBuilder
   * through the FragmentComponentBuilderEntryPoint on ActivityC.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Holds the BindsModule half of each view model's Hilt modules, while the matching KeyModule
   * halves sit in ActivityRetainedC; each of the seven view models appears in both lists.
   * HiltViewModelFactory reads the view-model bindings out of a ViewModelC through
   * ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          EventViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MeetingViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder. Extending ViewModelComponentBuilder lets the @Binds in
    // ViewModelCBuilderModule expose it under Hilt's type.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-scoped component. Implementing LoginActivity_GeneratedInjector and
   * MainActivity_GeneratedInjector gives it the inject methods for those two activities. The two
   * builder entry points let the fragment and view component managers create its children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment-scoped component. Each _GeneratedInjector interface it implements adds the inject
   * method for one listed class. Its only module makes ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements CMSLoginFragment_GeneratedInjector,
      GuideFragment_GeneratedInjector,
      AddEditEventDialog_GeneratedInjector,
      DeleteEventDialog_GeneratedInjector,
      EventDetailDialog_GeneratedInjector,
      OperateEventDialog_GeneratedInjector,
      MeetingFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      SelectRoomBottomSheet_GeneratedInjector,
      SearchViewDialog_GeneratedInjector,
      UserFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component with no modules and no injectors, so it sees only bindings inherited from
   * ActivityC and its ancestors.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Activity-retained level: it holds the SavedStateHandle and lifecycle modules plus the
   * KeyModule half of every view model. ActivityCBuilderModule and ViewModelCBuilderModule make
   * ActivityC and ViewModelC its children, so both share whatever is scoped here.
   */
  @Subcomponent(
      modules = {
          EventViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MeetingViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedComponentManager obtains this builder through the builder entry point on
    // SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-scoped leaf with no modules, created under SingletonC through ServiceComponentManager.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
