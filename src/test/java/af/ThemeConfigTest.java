/*
 * Robolectric tests for theme packs, custom themes and the preview view, run against a local
 * BackendServer started and stopped around each test. Two tests drive PackThemeDownloadService the
 * way the detail screen does, check its broadcasts and then look the pack up through ThemeConfig.
 * One saves a custom theme and builds a new ThemeConfig to check that the theme and the current
 * choice persist. One checks the preview view's background resource.
 */
package af;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import backend.BackendServer;
import bf.CustomTheme;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.service.PackThemeDownloadService;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the download as the theme detail screen does and returns the broadcasts up to the status. */
    private List<Intent> download(String url, String packageName) throws Exception {
        // The receiver is registered before the service starts so no broadcast is missed. It
        // appends every progress and status intent in arrival order.
        List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter(PackThemeDownloadService.ACTION_PROGRESS);
        filter.addAction(PackThemeDownloadService.ACTION_STATUS);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
        PackThemeDownloadService.startDownload(app, "Wind", url, packageName);
        // Robolectric records startService calls instead of running them. The recorded intent is
        // taken back, and the service is created and given one start command by hand, with flags 0
        // and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, started).create().startCommand(0, 1);
        // Polls up to 500 rounds of a 10 ms sleep plus a main-looper drain, about five seconds,
        // until the last broadcast is a status. On timeout it returns whatever arrived.
        for (int i = 0; i < 500 && (received.isEmpty()
                || !received.get(received.size() - 1).getAction().equals(PackThemeDownloadService.ACTION_STATUS)); i++) {
            Thread.sleep(10);
            // LocalBroadcastManager dispatches queued broadcasts on the main looper, so draining
            // the looper is what delivers them to the receiver.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return received;
    }

    @Test
    public void downloadedPackIsFoundAppliedAndCurrent() throws Exception {
        String url = server.baseUrl() + "packs/theme.pack.wind.zip";
        List<Intent> received = download(url, "theme.pack.wind");
        // The next-to-last broadcast must be the final progress report, at 100, for the same URL,
        // directly before the status.
        Intent progress = received.get(received.size() - 2);
        assertEquals(url, progress.getStringExtra("url"));
        assertEquals(100, progress.getIntExtra("progress", -1));
        Intent status = received.get(received.size() - 1);
        assertEquals(url, status.getStringExtra("url"));
        // The test expects status 1 for this successful download.
        assertEquals(1, status.getIntExtra("status", -1));

        // A fresh ThemeConfig must find the unpacked pack by package name. Applying it makes it
        // current and exposes its colours; colorSuggested is expected to be #4FC3F7.
        ThemeConfig config = new ThemeConfig();
        config.applyTheme(config.findDownloadedTheme("theme.pack.wind"));
        assertTrue(config.isCurrentTheme("theme.pack.wind"));
        assertEquals("Wind", config.theme.name);
        assertEquals(Color.parseColor("#4FC3F7"), config.getThemeColor("colorSuggested", 0));
    }

    @Test
    public void failedDownloadReportsFailureWithTip() throws Exception {
        // The server has no such pack. The service must end with status 3 and the show_tip flag
        // set, and ThemeConfig must find nothing under that name.
        List<Intent> received = download(server.baseUrl() + "packs/theme.pack.none.zip", "theme.pack.none");
        Intent status = received.get(received.size() - 1);
        assertEquals(3, status.getIntExtra("status", -1));
        assertTrue(status.getBooleanExtra("show_tip", false));
        assertNull(new ThemeConfig().findDownloadedTheme("theme.pack.none"));
    }

    @Test
    public void savedCustomThemeIsFoundAgainAfterRebuild() {
        ThemeConfig config = new ThemeConfig();
        // The custom theme is built from the current theme and saved, and flush runs before apply.
        // The second, newly built ThemeConfig must then read both the theme and the current choice
        // back.
        CustomTheme mine = config.save(new CustomTheme("Mine", config.currentTheme));
        config.flush();
        config.apply(mine);

        ThemeConfig rebuilt = new ThemeConfig();
        assertEquals("Mine", rebuilt.findCustomTheme(mine.packageName).name);
        assertTrue(rebuilt.isCurrentTheme(mine.packageName));
        // Since the custom theme was made from the current theme, its colorSuggested is expected
        // to equal the app's theme_colorSuggested resource.
        assertEquals(app.getColor(R.color.theme_colorSuggested), rebuilt.getThemeColor("colorSuggested", 0));
    }

    @Test
    public void previewViewShowsThePreviewOfItsTheme() {
        // Given the app's own package name, the view must use the bundled keyboard_preview
        // drawable as its background.
        KeyboardPreviewView view = new KeyboardPreviewView(app, null);
        view.set(app.getPackageName());
        assertEquals(R.drawable.keyboard_preview, shadowOf(view.getBackground()).getCreatedFromResId());
    }
}
