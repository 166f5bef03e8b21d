/*
 * Keeps one lazily created instance per subclass in a shared static map keyed by class.
 * getInstance returns the stored instance, or builds one through the no-argument constructor and
 * stores it.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class SingletonBase {

    public static final class InstanceRegistry {
        public static Map<Class<? extends SingletonBase>, SingletonBase> instances = new HashMap<>();

        public static Map getInstances() {
            return instances;
        }
    }

    public synchronized static <E extends SingletonBase> SingletonBase getInstance(Class<E> clazz) {
        if (InstanceRegistry.getInstances().containsKey(clazz)) {
            return (SingletonBase) InstanceRegistry.getInstances().get(clazz);
        } else {
            SingletonBase entity = null;
            try {
                entity = clazz.newInstance();
                InstanceRegistry.getInstances().put(clazz, entity);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            // Null when construction throws either caught exception; nothing is stored then, so a
            // later call tries again.
            return entity;
        }
    }
}
