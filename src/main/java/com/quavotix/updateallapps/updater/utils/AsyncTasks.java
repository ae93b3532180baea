/*
 * Runs a three-step job. onPreExecute runs on the calling thread, doInBackground runs on this
 * object's own single worker thread, and onPostExecute is posted to the main thread's looper once
 * the background step returns.
 */
package com.quavotix.updateallapps.updater.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncTasks {

    private final ExecutorService executors = Executors.newSingleThreadExecutor();

    public abstract void onPreExecute();

    public abstract void doInBackground();

    public abstract void onPostExecute();

    private final void startBackground() {
        onPreExecute();

        executors.execute(() -> {
            doInBackground();

            // This post is skipped if doInBackground throws, because it only runs after that call
            // returns.
            new Handler(Looper.getMainLooper()).post(() -> onPostExecute());
        });
    }

    public final void execute() {

        startBackground();
    }

    public final void shutdown() {
        executors.shutdown();
    }

    public final boolean isShutdown() {
        return executors.isShutdown();
    }
}
