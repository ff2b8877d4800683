/*
 * Runs a theme-pack download as a started service: startDownload puts the name, URL and package
 * name into an intent, and onStartCommand downloads the zip into the cache directory. On success a
 * single background thread unpacks it into the pack's theme directory and checks that it loads.
 * Whatever the outcome, finish untracks the package in DownloadTracker, broadcasts the status
 * locally and stops this start id. While the download runs, each progress percentage is relayed as
 * a local broadcast keyed by the URL.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.request.RequestManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import af.ThemeConfig;
import aj.DownloadTracker;
import ef.ExternalTheme;
import ef.PackTheme;
import rm.RequestInfo;

/**
 * Downloads a theme pack (a zip) from its URL and unpacks it where ThemeConfig.findDownloadedTheme
 * finds it. Progress and the end go out as local broadcasts carrying the URL: status 1 when the
 * pack is installed, 3 with show_tip when it failed.
 */
public class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final int STATUS_INSTALLED = 1;
    public static final int STATUS_FAILED = 3;

    /**
     * One worker thread, so unpacks of several packs run one after another, off the thread the
     * download callback arrives on.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void startDownload(Context context, String name, String url, String packageName) {
        context.startService(new Intent(context, PackThemeDownloadService.class)
                .putExtra("name", name).putExtra("url", url).putExtra("package_name", packageName));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("package_name");
        // The zip is named after the package, so its cache file is found again by unpack and
        // deleted there.
        File zip = new File(getCacheDir(), packageName + ".zip");
        RequestManager.getInstance().getApi().download(url, zip,
                percent -> send(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", percent)))
                .enqueue(new RequestManager.Callback() {
                    @Override
                    public void onSuccess(RequestInfo request, Object result) {
                        // Unpacking does file I/O, so it runs on the executor, and finish then
                        // runs on that worker thread as well.
                        executor.execute(() -> finish(url, packageName, startId, unpack(zip, packageName)));
                    }

                    @Override
                    public void onError(RequestManager.Error error, String message) {
                        Log.w("PackThemeDownload", "pack download failed: " + url + ": " + message);
                        // On failure finish runs directly in the callback with installed false, so
                        // no unpack is attempted.
                        finish(url, packageName, startId, false);
                    }
                });
        // START_NOT_STICKY: if the process is killed, the system does not restart the service to
        // redo the download.
        return START_NOT_STICKY;
    }

    /**
     * Counts the pack as installed only when ExternalTheme.load on the unpacked directory returns
     * non-null; an IOException gives false. The finally block deletes the zip either way.
     */
    private static boolean unpack(File zip, String packageName) {
        File dir = ThemeConfig.themeDir(ThemeConfig.PACKS, packageName);
        try (InputStream in = new FileInputStream(zip)) {
            ExternalTheme.unpack(in, dir);
            return ExternalTheme.load(new PackTheme(dir)) != null;
        } catch (IOException e) {
            Log.w("PackThemeDownload", "pack not unpacked: " + packageName, e);
            return false;
        } finally {
            zip.delete();
        }
    }

    /**
     * The package is untracked before the status goes out. stopSelf(startId) stops the service
     * only if no later start has arrived, so overlapping downloads keep it running.
     */
    private void finish(String url, String packageName, int startId, boolean installed) {
        DownloadTracker.getInstance().untrack(packageName);
        send(new Intent(ACTION_STATUS).putExtra("url", url)
                .putExtra("status", installed ? STATUS_INSTALLED : STATUS_FAILED).putExtra("show_tip", !installed));
        stopSelf(startId);
    }

    private void send(Intent intent) {
        // LocalBroadcastManager delivers these intents only to receivers registered inside this
        // app's process.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // shutdown lets an already queued unpack finish but accepts no new task.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
