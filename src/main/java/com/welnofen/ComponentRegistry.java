package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.common.util.module.ProviderIndex;
import app.http.api.ViewEventListener;
import app.remote.StartupService;

public final class ComponentRegistry implements ProviderIndex {

    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> provider = new SparseArray<>();
        provider.put(0, new StartupService());
        providers.put(ViewEventListener.class, provider);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        return providers;
    }
}
