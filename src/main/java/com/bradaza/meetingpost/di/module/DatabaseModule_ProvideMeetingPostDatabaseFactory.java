/*
 * Produces the MeetingPostDatabase for Dagger from an Android Context: get() reads a Context from
 * contextProvider and passes it with the module to the static provideMeetingPostDatabase, which
 * calls DatabaseModule.provideMeetingPostDatabase and rejects null. The DAO factories in this
 * package each hold a Provider<MeetingPostDatabase>, the type this factory supplies.
 */
package com.bradaza.meetingpost.di.module;

import android.content.Context;

import com.bradaza.meetingpost.data.source.local.MeetingPostDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideMeetingPostDatabaseFactory implements Factory<MeetingPostDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideMeetingPostDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeetingPostDatabase get() {
    // This factory keeps no instance, so each call reads the Context again and runs
    // provideMeetingPostDatabase again.
    return provideMeetingPostDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideMeetingPostDatabaseFactory create(DatabaseModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideMeetingPostDatabaseFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static DatabaseModule_ProvideMeetingPostDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideMeetingPostDatabaseFactory(module, contextProvider);
  }

  public static MeetingPostDatabase provideMeetingPostDatabase(DatabaseModule instance,
      Context context) {
    // A null database from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingPostDatabase(context));
  }
}
