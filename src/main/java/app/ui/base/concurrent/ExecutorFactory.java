/*
 * Gives each caller a new cached thread pool, so pools are never shared between calls.
 */
package app.ui.base.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorFactory {

    public static ExecutorService newExecutor() {
        return Executors.newCachedThreadPool();
    }
}
