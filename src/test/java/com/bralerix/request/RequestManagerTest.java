/*
 * Robolectric tests run the request layer against a local BackendServer. Each test starts a
 * server, points RequestManager's base URL at it, enqueues one call with a Recorder and pumps the
 * main looper until a callback arrives. The Recorder turns each callback into a short string, so
 * one list comparison checks which callback forms were reached and in what order, and it also
 * tracks whether every one ran on the main thread. The base URL is set back to null after each
 * test so one server's address is not reused by the next.
 */
package com.bralerix.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.bralerix.model.app.ResultData;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import rm.RequestCall;
import rm.RequestInfo;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private BackendServer server;

    /** Records what reaches each callback form, and on which thread. */
    static final class Recorder extends RequestManager.Callback {
        final List<String> events = new ArrayList<>();
        Object result;
        /**
         * Starts true and is ANDed with each callback's thread check, so a single callback off the
         * main thread leaves it false.
         */
        boolean onMainThread = true;

        private void record(String event) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void onSuccess(RequestInfo request, Object result) {
            this.result = result;
            // Records whether the result passed in is the very object in request.result.
            record("success " + (request.result == result));
        }

        @Override
        public void onServerError(RequestInfo request, String errorMessage) {
            record("server " + request.code + " " + errorMessage);
        }

        @Override
        public void onNetworkFailure(IOException e) {
            record("network");
            // Records first and then keeps the base behavior, so the stopped-server test sees
            // 'network' before any later event.
            super.onNetworkFailure(e);
        }

        @Override
        public void onError() {
            record("error");
        }
    }

    @Before
    public void startServer() {
        server = BackendServer.start();
        RequestManager.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        RequestManager.setBaseUrl(null);
    }

    /**
     * Polls up to 500 times 10 ms apart, about five seconds, for the first event; the answer comes
     * back from another thread and is posted to the main looper, which idle() drains. It stops
     * once any event is in, so callbacks queued later are not waited for.
     */
    private static Recorder run(RequestCall<?> call) throws InterruptedException {
        Recorder recorder = new Recorder();
        call.enqueue(recorder);
        for (int i = 0; i < 500 && recorder.events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if any callback ran off the main thread.
        assertTrue(recorder.onMainThread);
        return recorder;
    }

    @Test
    public void themeListIsParsedIntoTheModels() throws Exception {
        // 'success true' as the only event means onSuccess alone was called, and with
        // request.result itself.
        Recorder recorder = run(RequestManager.getInstance().getService().getThemeList("new"));
        assertEquals(List.of("success true"), recorder.events);
        @SuppressWarnings("unchecked")
        ThemeList list = ((ResultData<ThemeList>) recorder.result).data;
        assertEquals(4, list.themeList.size());
        Theme mint = list.themeList.get(0);
        assertEquals("Mint", mint.name);
        assertEquals("theme.pack.mint", mint.pkg_name);
        // Image and download URLs come back absolute, built on this server's base URL.
        assertEquals(server.baseUrl() + "images/theme_green_s.png", mint.previewCompress);
        assertEquals(server.baseUrl() + "packs/theme.pack.mint.zip", mint.download_url);
    }

    @Test
    public void unknownCategoryReachesOnServerError() throws Exception {
        Recorder recorder = run(RequestManager.getInstance().getService().getThemeList("nope"));
        // The event string is 'server', the status code and the message: here 404 and the server's
        // text naming the category.
        assertEquals(List.of("server 404 unknown category: nope"), recorder.events);
    }

    @Test
    public void stoppedServerReachesOnNetworkFailureThenOnError() throws Exception {
        // Stopping before the call makes the connection fail, so no HTTP status is ever received.
        server.stop();
        Recorder recorder = run(RequestManager.getInstance().getApi().fetchCoolFonts("1"));
        assertEquals(List.of("network", "error"), recorder.events);
    }

    @Test
    public void packIsDownloadedAsZipWithProgress() throws Exception {
        List<Integer> progress = new ArrayList<>();
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wind.zip");
        // progress::add collects each reported percentage; the last one must be 100 and the file
        // must open as a zip holding the pack's two entries.
        Recorder recorder = run(RequestManager.getInstance().getApi()
                .download(server.baseUrl() + "packs/theme.pack.wind.zip", target, progress::add));
        assertEquals(target, recorder.result);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        try (ZipFile zip = new ZipFile(target)) {
            assertNotNull(zip.getEntry("theme.json"));
            assertNotNull(zip.getEntry("keyboard_preview.png"));
        }
    }
}
