package app.base.module.bus.listener;

import android.util.SparseArray;

import java.util.HashMap;

public interface ComponentRegistry {
    HashMap<Class, SparseArray<Object>> getComponents();
}
