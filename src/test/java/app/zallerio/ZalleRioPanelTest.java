/*
 * Robolectric tests of the keyboard's cool-font board. Each test selects fonts through
 * CoolFontManager, opens the board from the menu of a newly built LatinIME and reads the popular
 * row and the user's own row after a forced layout. The local BackendServer serves the popular
 * fonts and a theme pack, and RequestManager points at it only for the duration of each test. The
 * tests cover the order and cap of both rows, skipping popular previews the user already owns, the
 * network error path, header colours from a theme pack and choosing fonts.
 */
package app.zallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.request.RequestManager;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import af.ThemeConfig;
import af.ThemeItem;
import board.BoardType;
import common.CoolFontManager;
import ef.ExternalTheme;
import keyboard.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class ZalleRioPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private View input;

    @Before
    public void startServer() {
        server = BackendServer.start();
        // Reset to null in stopServer, so no later test keeps this server's address.
        RequestManager.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        RequestManager.setBaseUrl(null);
    }

    /**
     * Builds a font with only a name and a preview and selects it, which is how the tests fill the
     * user's own list.
     */
    private static void choose(String name, String preview) {
        ZalleRioResouce font = new ZalleRioResouce();
        font.mName = name;
        font.mPreview = preview;
        CoolFontManager.getInstance().selectZalleRio(font);
    }

    /** Opens the cool-font board from the keyboard's menu; waits for the popular fonts or the toast. */
    private void openBoard() throws InterruptedException {
        // Each call builds a new service and input view, so calling openBoard again rereads the
        // fonts from CoolFontManager.
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        input = ime.onCreateInputView();
        input.findViewById(R.id.kb_menu_button).performClick();
        input.findViewById(R.id.menu_cool_font).performClick();
        assertEquals(BoardType.BOARD_COOL_FONT, ToastUtils.getBoardManager().getShownBoard());
        // A popular row holding only its action item means the fonts have not arrived yet. The
        // loop waits up to 500 rounds of 10 ms plus a main-looper drain, for the fonts or for an
        // error toast.
        for (int i = 0; i < 500 && row(R.id.rvPopular).size() == 1 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the row shows after layout: each font's preview, each action item's icon (on its background). */
    private List<String> row(int id) {
        // A fixed 10000 by 800 pixel size is forced on the input view so neither row drops an
        // entry for lack of space before its children are read.
        int spec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY);
        input.measure(spec, View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        input.layout(0, 0, 10000, 800);
        ViewGroup list = input.findViewById(id);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View entry = list.getChildAt(i);
            // ImageView entries are action items. Each must carry the shared action background,
            // and the test records its icon's resource entry name. Any other entry is read as a
            // TextView font preview.
            if (entry instanceof ImageView) {
                assertEquals(R.drawable.img_menu_zallerio_action_bg, shadowOf(entry.getBackground()).getCreatedFromResId());
                int icon = shadowOf(((ImageView) entry).getDrawable()).getCreatedFromResId();
                shown.add(app.getResources().getResourceEntryName(icon));
            } else {
                shown.add(((TextView) entry).getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void rowsShowActionThenFontsCappedWithMore() throws Exception {
        // Twelve own fonts in all, more than the own row can show.
        choose("Bold", "𝐂𝐨𝐨𝐥");
        choose("Italic", "𝐶𝑜𝑜𝑙");
        for (int i = 3; i <= 12; i++) {
            choose("f" + i, "p" + i);
        }
        openBoard();
        // Popular row: the action item, then ten previews the user does not own (Bold's and
        // Italic's previews are skipped), then the more item.
        assertEquals(Arrays.asList("ic_zallerio", "𝑪𝒐𝒐𝒍", "𝓒𝓸𝓸𝓵", "𝕮𝖔𝖔𝖑", "ℂ𝕠𝕠𝕝", "𝖢𝗈𝗈𝗅", "𝗖𝗼𝗼𝗹",
                "𝘊𝘰𝘰𝘭", "𝙲𝚘𝚘𝚕", "Ⓒⓞⓞⓛ", "Ｃｏｏｌ", "ic_kb_menu_more"), row(R.id.rvPopular));
        // Own row: the add item, the current font p12 first, then the others in selection order
        // until ten fonts are shown. p10 and p11 do not appear, and the more item follows.
        assertEquals(Arrays.asList("ic_kb_menu_add", "p12", "𝐂𝐨𝐨𝐥", "𝐶𝑜𝑜𝑙", "p3", "p4", "p5", "p6", "p7", "p8", "p9",
                "ic_kb_menu_more"), row(R.id.rvMyZalleRio));
    }

    @Test
    public void twoOwnFontsWithOnePopularPreviewLeaveItOutOnce() throws Exception {
        choose("Bold", "𝐂𝐨𝐨𝐥");
        // Two own fonts share a single preview. Only that popular preview may be left out, so
        // Italic's preview, not owned here, stays and comes right after the action item.
        choose("Bold too", "𝐂𝐨𝐨𝐥");
        choose("f1", "p1");
        openBoard();
        assertEquals(Arrays.asList("ic_zallerio", "𝐶𝑜𝑜𝑙", "𝑪𝒐𝒐𝒍"), row(R.id.rvPopular).subList(0, 3));
    }

    @Test
    public void serverDownShowsErrorAndKeepsActionItem() throws Exception {
        // Stopping the server before the board opens makes the fetch fail. The board must show the
        // network error toast and keep only its action item.
        server.stop();
        openBoard();
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("ic_zallerio"), row(R.id.rvPopular));
    }

    @Test
    public void windThemeColoursTheHeaders() throws Exception {
        // The pack is fetched from the server and unpacked straight into the packs directory,
        // without going through the download service.
        try (InputStream zip = new URL(server.baseUrl() + "packs/theme.pack.wind.zip").openStream()) {
            ExternalTheme.unpack(zip, ThemeConfig.themeDir(ThemeConfig.PACKS, "theme.pack.wind"));
        }
        ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;
        // The shared ThemeConfig instance is changed, so the previous theme is restored in finally
        // even if opening the board fails.
        ThemeItem before = config.currentTheme;
        config.applyTheme(config.findDownloadedTheme("theme.pack.wind"));
        try {
            openBoard();
        } finally {
            config.applyTheme(before);
        }
        // Both row headers must take the pack's colorSuggested, #4FC3F7.
        int suggested = Color.parseColor("#4FC3F7");
        assertEquals(suggested, ((TextView) input.findViewById(R.id.tvPopular)).getCurrentTextColor());
        assertEquals(suggested, ((TextView) input.findViewById(R.id.tvMyZalleRio)).getCurrentTextColor());
    }

    @Test
    public void choosingAFontMakesItCurrentAndKeepsIt() throws Exception {
        choose("f1", "p1");
        choose("f2", "p2");
        openBoard();
        assertEquals(Arrays.asList("ic_kb_menu_add", "p2", "p1"), row(R.id.rvMyZalleRio));
        ((ViewGroup) input.findViewById(R.id.rvMyZalleRio)).getChildAt(2).performClick();
        // Child 0 of the own row is the add item, so child 2 is p1. Clicking it makes f1 the font
        // findZalleRio reports.
        assertEquals("f1", CoolFontManager.getInstance().findZalleRio("").mName);

        ((ViewGroup) input.findViewById(R.id.rvPopular)).getChildAt(1).performClick();
        // Child 1 of the popular row is Bold's preview. Choosing it makes Bold current without
        // adding it to the local list, which stays at two fonts. The reopened board shows Bold
        // first in the own row and leaves it out of the popular row.
        assertEquals("Bold", CoolFontManager.getInstance().findZalleRio("").mName);
        assertEquals(2, CoolFontManager.getInstance().getLocalCoolFonts().size());
        openBoard();
        assertFalse(row(R.id.rvPopular).contains("𝐂𝐨𝐨𝐥"));
        assertEquals(Arrays.asList("ic_kb_menu_add", "𝐂𝐨𝐨𝐥", "p1", "p2"), row(R.id.rvMyZalleRio));
    }
}
