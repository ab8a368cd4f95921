/*
 * Runs a caller's load() off the main thread through an AsyncTask and hands its return value to
 * onSuccess() on the main thread. There is no failure path: an exception thrown by load() never
 * reaches the callback.
 */
package com.obrinor.justgo.lib.utils;

import android.os.AsyncTask;

/**
 * 异步加载工具类，该工具类主要作用是为了封装与异步加载相关的一些方法
 */
public class AsyncRunner {

    /**
     * 异步加载辅助接口，该接口主要作用是辅助完成数据异步加载
     * 
     * @param <T>
     *            异步加载结果对象类型
     */
    public interface AsyncCallback<T> {
        /* 加载数据回调方法 */
        T load();

        /* 加载成功回调方法 */
        void onSuccess(T result);
    }

    /**
     * 异步回调异步任务，封装{@link AsyncCallback}的实现思路
     * 
     * @param <R>
     *            {@link AsyncCallback} 中异步加载返回结果
     */
    private static class AsyncCallbackTask<R> extends AsyncTask<Void, Void, R> {
        private AsyncCallback<R> callback;

        AsyncCallbackTask(AsyncCallback<R> callback) {
            this.callback = callback;
        }

        @Override
        protected R doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread; a null callback simply yields a null result.
            return callback != null ? callback.load() : null;
        }

        @Override
        protected void onPostExecute(R result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so onSuccess may touch views. It also
            // receives null when load() returned null.
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    /**
     * A new task is made per call because an AsyncTask instance can execute only once; AsyncTask
     * expects this call on the main thread.
     */
    public static <T> void runAsync(AsyncCallback<T> listener) {
        new AsyncCallbackTask<T>(listener).execute();
    }
}
