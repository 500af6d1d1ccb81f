/*
 * Provider of JwtValidator whose shared factory lives in a nested holder class and is created on
 * first getInstance; get and create build a fresh validator on every call.
 */
package com.dravono.apps.core.data.network;

import javax.inject.Provider;

public final class JwtValidatorFactory implements Provider<JwtValidator> {

    public static JwtValidatorFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static JwtValidator create() {
        return new JwtValidator();
    }

    public JwtValidator get() {
        return create();
    }

    private static final class InstanceHolder {

        private static final JwtValidatorFactory INSTANCE = new JwtValidatorFactory();
    }
}
