/*
 * Returns AppModule's Context on every get without caching. That Context is the application
 * object, and a null one throws NullPointerException with a message.
 */
package com.obdatra.weather.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public Context provide() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provide();
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
