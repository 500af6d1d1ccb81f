package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Factory for SimpleStorage. Each get() resolves Context and Gson and builds a new instance, with
 * nothing cached here.
 */
public final class SimpleStorageFactory implements javax.inject.Provider<SimpleStorage> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public SimpleStorageFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SimpleStorage get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SimpleStorageFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new SimpleStorageFactory(contextProvider, gsonProvider);
  }

  public static SimpleStorage newInstance(Context context, Gson gson) {
    return new SimpleStorage(context, gson);
  }
}
