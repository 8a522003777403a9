/*
 * Supplies the Application from AppModule on each get and throws NullPointerException with a
 * message if the module returns null. DaggerAppComponent wraps this factory in DoubleCheck, so the
 * module is asked only once.
 */
package com.obdatra.weather.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public Application provide() {
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Application get() {
    return provide();
  }

  public static Factory<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
