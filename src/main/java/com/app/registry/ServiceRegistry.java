package com.app.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.ads.LogServiceImpl;
import app.base.module.bus.listener.ComponentRegistry;
import app.base.module.bus.listener.api.AdBlacklist;

public final class ServiceRegistry implements ComponentRegistry {
    private static final HashMap<Class, SparseArray<Object>> serviceMap=new HashMap<>();
    static{
        SparseArray<Object> initServices=new SparseArray<>();
        initServices.put(0,new LogServiceImpl());
        serviceMap.put(AdBlacklist.class,initServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
