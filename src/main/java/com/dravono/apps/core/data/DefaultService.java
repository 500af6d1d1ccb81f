package com.dravono.apps.core.data;

/**
 * The app's default service. It has no state and nothing calls on it yet.
 */
public final class DefaultService {
}
