package com.service;

import android.util.SparseArray;

import java.util.HashMap;

import app.base.module.bus.listener.ComponentRegistry;
import app.http.api.ServiceType;

public final class ServiceRegistry implements ComponentRegistry {

    private static final HashMap<Class, SparseArray<Object>> factories = new HashMap<Class, SparseArray<Object>>();

    static {
        {
            SparseArray<Object> factory = new SparseArray<Object>();
            // 注册服务
            factory.put(0, new app.lifecycle.callback.LifecycleTrackerImpl());
            factories.put(ServiceType.class, factory);
        }
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getFactories() {
        return factories;
    }
}
