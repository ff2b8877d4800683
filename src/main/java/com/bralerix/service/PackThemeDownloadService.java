package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import af.ThemeConfig;
import aj.DownloadTracker;
import ef.ExternalTheme;
import ef.PackTheme;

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

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void startDownload(Context context, String name, String url, String packageName) {
        context.startService(new Intent(context, PackThemeDownloadService.class)
                .putExtra("name", name).putExtra("url", url).putExtra("package_name", packageName));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("package_name");
        executor.execute(() -> {
            boolean installed = download(url, packageName);
            DownloadTracker.getInstance().untrack(packageName);
            send(new Intent(ACTION_STATUS).putExtra("url", url)
                    .putExtra("status", installed ? STATUS_INSTALLED : STATUS_FAILED).putExtra("show_tip", !installed));
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    private boolean download(String url, String packageName) {
        File zip = new File(getCacheDir(), packageName + ".zip");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long length = connection.getContentLength();
                long done = 0;
                int progress = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (length > 0 && done * 100 / length != progress) {
                            progress = (int) (done * 100 / length);
                            send(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", progress));
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            File dir = ThemeConfig.themeDir(ThemeConfig.PACKS, packageName);
            try (InputStream in = new FileInputStream(zip)) {
                ExternalTheme.unpack(in, dir);
            }
            return ExternalTheme.load(new PackTheme(dir)) != null;
        } catch (IOException e) {
            Log.w("PackThemeDownload", "pack download failed: " + url, e);
            return false;
        } finally {
            zip.delete();
        }
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
