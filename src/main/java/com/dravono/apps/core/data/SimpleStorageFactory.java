/*
 * Provider for SimpleStorage that resolves the Context and Gson providers on each get() call and
 * returns a new storage object every time. create wraps the providers, and newInstance builds one
 * directly from ready instances.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SimpleStorageFactory implements Provider<SimpleStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SimpleStorageFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SimpleStorage get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SimpleStorageFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SimpleStorageFactory(contextProvider, gsonProvider);
  }

  public static SimpleStorage newInstance(Context context, Gson gson) {
    return new SimpleStorage(context, gson);
  }
}
