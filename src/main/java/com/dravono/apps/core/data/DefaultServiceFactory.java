/*
 * Supplies DefaultService objects through one shared factory object, created when the holder class
 * is first initialized by a create() call; get() and newInstance() still build a new service on
 * every call.
 */
package com.dravono.apps.core.data;

import javax.inject.Provider;

public final class DefaultServiceFactory implements Provider<DefaultService> {
  @Override
  public DefaultService get() {
    return newInstance();
  }

  public static DefaultServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultService newInstance() {
    return new DefaultService();
  }

  private static final class InstanceHolder {
    private static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory();
  }
}
