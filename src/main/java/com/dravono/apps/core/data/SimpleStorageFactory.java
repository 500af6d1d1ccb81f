package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Factory for SimpleStorage. Each get() resolves Context and Gson and builds a new instance, with
 * nothing cached here.
 */
public final class SimpleStorageFactory implements j.a.a<SimpleStorage> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<Gson> gsonProvider;

  public SimpleStorageFactory(j.a.a<Context> contextProvider, j.a.a<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SimpleStorage get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SimpleStorageFactory create(j.a.a<Context> contextProvider,
      j.a.a<Gson> gsonProvider) {
    return new SimpleStorageFactory(contextProvider, gsonProvider);
  }

  public static SimpleStorage newInstance(Context context, Gson gson) {
    return new SimpleStorage(context, gson);
  }
}
