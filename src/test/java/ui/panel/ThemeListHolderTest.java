/*
 * Robolectric tests of the keyboard's theme board and its three lists, which are filled from the
 * ThemeConfig singleton. store() writes themes to disk, and open() builds a keyboard and shows the
 * board either directly or through the menu. awaitLoad() waits for the board's background load,
 * after which card() binds a fresh card for each position to read its name or tap it. Since
 * ThemeConfig outlives each test, the @After step empties its lists and applies the first local
 * theme again.
 */
package ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import af.ThemeConfig;
import bf.CustomTheme;
import board.BoardType;
import cf.OnlineTheme;
import keyboard.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeListHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shared instance for every test, which is why restoreRegistry resets it.
     */
    private final ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;
    private LatinIME ime;

    @After
    public void restoreRegistry() {
        config.getOnlineThemes().clear();
        config.customThemes.clear();
        config.remoteThemes.clear();
        config.cache.clear();
        // Applies the first local theme so that a theme applied by a test does not stay current
        // for the next one.
        config.applyTheme(config.localThemes.get(0));
    }

    private static void store(String kind, String name) throws Exception {
        // Written under the directory that themeDir gives for this kind and name, where the
        // board's load finds it; name and packageName both take the given name.
        CustomTheme theme = new CustomTheme(ThemeConfig.themeDir(kind, name));
        theme.name = theme.packageName = name;
        theme.write();
    }

    /** The keyboard with its theme board open (from the menu when viaMenu). */
    private View open(boolean viaMenu) {
        ime = Robolectric.buildService(LatinIME.class).create().get();
        View input = ime.onCreateInputView();
        if (viaMenu) {
            input.findViewById(R.id.kb_menu_button).performClick();
            input.findViewById(R.id.menu_theme).performClick();
        } else {
            ToastUtils.showBoard(BoardType.BOARD_THEME, null);
        }
        // The theme board's own root view, reached through its module rather than through the
        // input view.
        return ((ThemeListHolder) ToastUtils.getBoardModule(BoardType.BOARD_THEME)).rootView;
    }

    /** Lets the board's background load end (WorkMan's IO steps run one after another). */
    private static void awaitLoad() throws Exception {
        // A one-element array so that the lambda can set the flag.
        boolean[] done = {false};
        shadowOf(Looper.getMainLooper()).idle();
        // Queues an empty IO step and then a UI step that sets the flag; since IO steps run in
        // turn, the flag means the board's earlier load has ended.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), x -> null).submit(WorkMode.UI(), r -> done[0] = true);
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing; the assertions
        // then show what was loaded.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View card(View board, int listId, int position) {
        RecyclerView list = board.findViewById(listId);
        // View type 0 is passed for every position, and binding it builds a card without any
        // layout of the list; the expected names show that the extra cards carry card_name too.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String cards(View board, int listId) {
        String names = "";
        for (int i = 0; i < ((RecyclerView) board.findViewById(listId)).getAdapter().getItemCount(); i++) {
            // Each name is followed by a comma, so a list holding only the Store card prints
            // "Store,".
            names += ((TextView) card(board, listId, i).findViewById(R.id.card_name)).getText() + ",";
        }
        return names;
    }

    private void assertOpens(View card, String screen) {
        card.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getClassName());
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void customListShowsCustomizeCardTenThemesThenMore() throws Exception {
        // Twelve custom themes, c10 to c21.
        for (int i = 10; i < 22; i++) {
            store(ThemeConfig.CUSTOM_THEMES, "c" + i);
        }
        View board = open(false);
        awaitLoad();
        // Only the first ten are listed, between the Customize card and More, making twelve cards;
        // c20 and c21 are left out.
        assertEquals("Customize,c10,c11,c12,c13,c14,c15,c16,c17,c18,c19,More,", cards(board, R.id.customizedThemesRV));
        // Card 0, Customize, opens the theme creator, while card 11, More, opens the main screen.
        assertOpens(card(board, R.id.customizedThemesRV, 0), "com.bralerix.themecreator.DiyThemeSaveActivity");
        assertOpens(card(board, R.id.customizedThemesRV, 11), "com.bralerix.ui.MainActivity");
    }

    @Test
    public void myThemesShowAddCardTenLocalRemoteOnlineThenMore() throws Exception {
        for (int i = 1; i < 7; i++) {
            store(ThemeConfig.PACKS, "p" + i);
            OnlineTheme online = new OnlineTheme();
            online.name = "o" + i;
            config.getOnlineThemes().add(online);
        }
        View board = open(false);
        awaitLoad();
        // Ten themes sit between Add and More: the built-in theme, the six stored packs, then only
        // o1 to o3 of the six online themes.
        assertEquals("Add,Galaxy Keyboard Theme,p1,p2,p3,p4,p5,p6,o1,o2,o3,More,", cards(board, R.id.myThemesRV));
        assertOpens(card(board, R.id.myThemesRV, 0), "com.bralerix.ui.MainActivity");
        assertOpens(card(board, R.id.myThemesRV, 11), "com.bralerix.ui.MainActivity");
    }

    @Test
    public void onlineListFromMenuShowsStoreCard() throws Exception {
        View board = open(true);
        awaitLoad();
        // With no online themes, the list holds only the Store card.
        assertEquals("Store,", cards(board, R.id.onlineThemesRV));
        assertOpens(card(board, R.id.onlineThemesRV, 0), "theme.ThemeStoreActivity");
    }

    @Test
    public void tappingThemeAppliesItAndKeyboardShowsIt() throws Exception {
        store(ThemeConfig.PACKS, "p1");
        View board = open(false);
        awaitLoad();
        View keyboard = ime.boardController.keyboardView;
        // Position 2 is p1, after Add at 0 and the built-in theme at 1.
        card(board, R.id.myThemesRV, 2).performClick();
        assertTrue(config.isCurrentTheme("p1"));
        assertEquals(BoardType.BOARD_INPUT, ime.boardManager.getShownBoard());
        // Applying the theme closes the theme board and rebuilds the keyboard view.
        assertNotSame(keyboard, ime.boardController.keyboardView);
        // The first EventLogger line is the tap, ending with "my_theme type=click".
        assertTrue(ShadowLog.getLogsForTag("EventLogger").get(0).msg.endsWith("my_theme type=click"));
    }

    @Test
    public void listsRebuildAfterBackgroundLoadAndRegistryChange() throws Exception {
        View board = open(false);
        // Read before the background load is let finish, the list holds only the Customize card.
        assertEquals("Customize,", cards(board, R.id.customizedThemesRV));
        store(ThemeConfig.CUSTOM_THEMES, "c1");
        awaitLoad();
        // c1 was written before the wait and shows once the load ends.
        assertEquals("Customize,c1,", cards(board, R.id.customizedThemesRV));
        store(ThemeConfig.CUSTOM_THEMES, "c2");
        config.reloadThemes(null);
        // After reloadThemes the test expects c2 without any wait for a load.
        assertEquals("Customize,c1,c2,", cards(board, R.id.customizedThemesRV));
    }
}
