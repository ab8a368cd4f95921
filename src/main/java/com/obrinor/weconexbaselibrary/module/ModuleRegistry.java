/*
 * A process-wide map from module class to one instance. getModule creates a missing module through
 * its no-argument constructor and caches it. register stores a given instance under its runtime
 * class. Both methods are synchronized on the registry.
 */
package com.obrinor.weconexbaselibrary.module;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance of each module class, made on first use.
 */
public class ModuleRegistry {

    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    private final Map<Class<?>, Module> modules = new HashMap<>();

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a ready-made module instance; getModule returns it from then on.
     */
    public synchronized ModuleRegistry register(Module module) {
        // Keyed by getClass(), so a subclass instance is not found under its parent class. An
        // existing entry for that class is replaced.
        modules.put(module.getClass(), module);
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Module> T getModule(Class<T> cls) {
        if (cls == null) {
            // A null class gives null and creates nothing.
            return null;
        }
        Module module = modules.get(cls);
        if (module == null) {
            try {
                // Needs an accessible no-argument constructor; any failure is wrapped in
                // IllegalStateException, and nothing is cached.
                module = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create module " + cls.getName(), e);
            }
            modules.put(cls, module);
        }
        return (T) module;
    }
}
