package com.obrinor.weconexbaselibrary.module;

/**
 * A business flow (its page navigation); the pages that name it as presenter register in its config.
 */
public class Module {

    private final ModuleConfig config = new ModuleConfig();

    public ModuleConfig getConfig() {
        return config;
    }
}
