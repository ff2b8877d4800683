/*
 * Drives the keyboard layout menu, which offers normal, split, one-handed and floating modes as
 * four clickable containers. The constructor tints the labels and icons with the theme's
 * suggestion color and hides split when ToastUtils reports it unsupported. It then marks exactly
 * one mode as current. A click switches mode by undoing whichever modes are active, through
 * SettingsService, the input board controller, KeyboardRefresher and ThemeSwitcher.
 * clearReferences then closes the menu and layout boards and nulls the containers, so any later
 * click on this holder only closes the boards again.
 */
package ui.panel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import base.ViewHolderBase;
import board.BoardType;
import controller.BoardController;
import display.DimenUtils;
import floating.ThemeSwitcher;
import keyboard.ToastUtils;
import refresh.KeyboardRefresher;
import service.ServiceKey;
import service.ServiceRegistry;
import settings.SettingsService;
import af.ThemeConfig;
import com.bralerix.event.app.EventLogger;
import sm.ViewUtils;

public final class LayoutMenuHolder extends ViewHolderBase implements View.OnClickListener {
    public ViewGroup normalContainer;
    public ViewGroup splitContainer;
    public ViewGroup floatContainer;
    public ViewGroup oneHandContainer;
    public LatinIME latinIme;
    public AppCompatTextView normalText;
    public AppCompatTextView splitText;
    public AppCompatTextView oneHandText;
    public AppCompatTextView floatText;
    public AppCompatImageView normalImage;
    public AppCompatImageView splitImage;
    public AppCompatImageView oneHandImage;
    public AppCompatImageView floatImage;
    public int selectedColor;
    public Context context;
    /**
     * Cached result of ToastUtils.isSplitSupported; when false, the split container is hidden and
     * a stored split setting is ignored when the constructor picks the current mode.
     */
    public boolean supported;

    /**
     * 清除视图引用并关闭菜单面板
     */
    public void clearReferences() {
        // Nulling the containers is what trips onClick's guard on any later click, so one holder
        // completes at most one mode change before the menu and layout boards close.
        normalContainer = null;
        splitContainer = null;
        floatContainer = null;
        oneHandContainer = null;
        ToastUtils.closeBoard(BoardType.BOARD_MENU);
        ToastUtils.closeBoard(BoardType.BOARD_LAYOUT);
    }

    public LayoutMenuHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        // Kept only as the logging context; the mode switches in onClick reach the board
        // controller through LatinIME.instance directly.
        latinIme = LatinIME.instance;
        // The root must be a SettingsLinearLayout, or the cast throws; every id looked up below
        // must exist, because the listener setup dereferences the containers.
        final SettingsLinearLayout viewContainer = (SettingsLinearLayout) rootView;
        normalContainer = viewContainer.findViewById(androidx.core.R.id.normal);
        splitContainer = viewContainer.findViewById(R.id.split);
        oneHandContainer = viewContainer.findViewById(R.id.one_hand);
        floatContainer = viewContainer.findViewById(R.id.fl_float);
        normalText = viewContainer.findViewById(R.id.normal_text);
        splitText = viewContainer.findViewById(R.id.split_text);
        oneHandText = viewContainer.findViewById(R.id.one_hand_text);
        floatText = viewContainer.findViewById(R.id.float_text);
        normalImage = viewContainer.findViewById(R.id.normal_img);
        splitImage = viewContainer.findViewById(R.id.split_img);
        oneHandImage = viewContainer.findViewById(R.id.one_hand_img);
        floatImage = viewContainer.findViewById(R.id.float_img);
        normalContainer.setOnClickListener(this);
        splitContainer.setOnClickListener(this);
        oneHandContainer.setOnClickListener(this);
        floatContainer.setOnClickListener(this);

        supported = ToastUtils.isSplitSupported();

        selectedColor = ThemeConfig.ThemeConfigHolder.INSTANCE.getThemeColor("colorSuggested", 0);
        normalText.setTextColor(selectedColor);
        splitText.setTextColor(selectedColor);
        oneHandText.setTextColor(selectedColor);
        floatText.setTextColor(selectedColor);
        tintIcon(normalImage, R.drawable.menu_layout_normal);
        tintIcon(splitImage, R.drawable.menu_layout_slip);
        tintIcon(oneHandImage, R.drawable.menu_layout_one_hand);
        tintIcon(floatImage, R.drawable.menu_layout_float);
        SettingsService service = (SettingsService) ServiceRegistry.getService(ServiceKey.SERVICE_SETTING);
        // All four start deactivated so that the chain below leaves exactly one activated.
        normalContainer.setActivated(false);
        splitContainer.setActivated(false);
        oneHandContainer.setActivated(false);
        floatContainer.setActivated(false);
        if (!supported) {
            splitContainer.setVisibility(View.GONE);
        }
        int selectedId;
        // Margin for the selected marker, 35 when SettingsService.useLargeMargin is true and 12
        // otherwise, passed through DimenUtils.dp2px.
        int margin = DimenUtils.dp2px(context, SettingsService.useLargeMargin() ? 35f : 12f);
        // Precedence when settings overlap: one-handed beats split, split (only if supported)
        // beats floating, and floating beats normal. For example, one-hand and split both stored
        // as on shows one-handed.
        if (SettingsService.isOneHandMode()) {
            oneHandContainer.setActivated(true);
            selectedId = R.id.one_hand_selected;
        }else if (supported &&service.isSplitMode() ) {
            splitContainer.setActivated(true);
            selectedId = R.id.split_selected;
        } else if (ViewUtils.isFloatingKeyboard()) {
            floatContainer.setActivated(true);
            selectedId = R.id.float_selected;
        } else {
            normalContainer.setActivated(true);
            selectedId = R.id.normal_selected;
        }
        // Only the chosen marker becomes visible, with the same margin on all four sides; its
        // layout params must be MarginLayoutParams for the cast.
        View selectedView = viewContainer.findViewById(selectedId);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) selectedView.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        selectedView.setLayoutParams(params);
        selectedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A missing context or any cleared container marks a stale holder, which only closes the
        // boards.
        if (context == null) {
            clearReferences();
            return;
        }
        if (normalContainer == null || splitContainer == null
                || oneHandContainer == null || floatContainer == null) {
            clearReferences();
            return;
        }

        // The highlight moves to the clicked container before switching, so it updates even on the
        // paths below that return early and leave the menu open.
        normalContainer.setActivated(false);
        splitContainer.setActivated(false);
        oneHandContainer.setActivated(false);
        floatContainer.setActivated(false);

        // Read once before any case changes it, so each case reacts to the mode as it was at the
        // click.
        final boolean isOneHandMode = SettingsService.isOneHandMode();

        v.setActivated(true);
        SettingsService service = (SettingsService) ServiceRegistry.getService(ServiceKey.SERVICE_SETTING);

        switch (v.getId()) {
            case androidx.core.R.id.normal: {
                EventLogger.logContextEvent(latinIme, "keyboard_menu_layout", "normal", "item");

                // Leaving floating only calls setFloating(false) and returns without
                // clearReferences, so one-hand and split settings stay as they are and the menu
                // remains open.
                if (ViewUtils.isFloatingKeyboard()) {
                    ThemeSwitcher.getInstance().setFloating(false);
                    return;
                }

                // Clears the one-hand flag before reloading the board controller, then shows the
                // input board and, if its controller exists, calls exitOneHand.
                if (isOneHandMode) {
                    SettingsService.setOneHandMode(false);
                    LatinIME.instance.boardController.reload();
                    ToastUtils.showBoard(BoardType.BOARD_INPUT, null);
                    BoardController controller = (BoardController) ToastUtils.getBoardModule(BoardType.BOARD_INPUT);
                    if (controller != null) {
                        controller.exitOneHand();
                    }
                }

                // Turning split off calls both KeyboardRefresher.refresh and the board manager's
                // refreshLayout.
                if (service.isSplitMode()) {
                    service.setSplitMode(false);
                    KeyboardRefresher.refresh();
                    ToastUtils.getBoardManager().refreshLayout();
                }
                break;
            }
            case R.id.split: {
                // Already split: falls through to clearReferences, closing the menu with no
                // change.
                if ( service.isSplitMode()) {
                    break;
                }

                // Unlike the normal case, floating is turned off without returning, so split is
                // still enabled below.
                if (ViewUtils.isFloatingKeyboard()) {
                    ThemeSwitcher.getInstance().setFloating(false);
                }

                // Here the reload and showBoard run before the one-hand flag is cleared, the
                // reverse of the normal case's order.
                if (isOneHandMode) {
                    LatinIME.instance.boardController.reload();
                    ToastUtils.showBoard(BoardType.BOARD_INPUT, null);
                    SettingsService.setOneHandMode(false);
                    BoardController controller = (BoardController) ToastUtils.getBoardModule(BoardType.BOARD_INPUT);
                    if (controller != null) {
                        controller.exitOneHand();
                    }
                }

                service.setSplitMode(true);
                KeyboardRefresher.refresh();
                ToastUtils.getBoardManager().refreshLayout();
                // Logged only after a real switch, so a click while already split is not logged.
                EventLogger.logContextEvent(latinIme, "keyboard_menu_layout", "split", "item");
                break;
            }
            case R.id.one_hand: {
                // Already one-handed: returns without clearReferences, leaving the menu open.
                if (isOneHandMode) {
                    return;
                }

                EventLogger.logContextEvent(latinIme, "keyboard_menu_layout", "one_hand", "item");

                // From floating, the one-hand flag is stored first and floating is turned off
                // second; this path makes no reload or enterOneHand call and leaves the menu open.
                if (ViewUtils.isFloatingKeyboard()) {
                    SettingsService.setOneHandMode(true);
                    ThemeSwitcher.getInstance().setFloating(false);
                    return;
                }

                // Split is turned off with KeyboardRefresher.refresh only; refreshLayout is not
                // called on this path.
                if ( service.isSplitMode()) {
                    service.setSplitMode(false);
                    KeyboardRefresher.refresh();
                }

                // Sets the flag before reloading, then shows the input board and, if its
                // controller exists, calls enterOneHand.
                SettingsService.setOneHandMode(true);
                LatinIME.instance.boardController.reload();
                ToastUtils.showBoard(BoardType.BOARD_INPUT, null);
                BoardController controller = (BoardController) ToastUtils.getBoardModule(BoardType.BOARD_INPUT);
                if (controller != null) {
                    controller.enterOneHand();
                }
                break;
            }
            case R.id.fl_float: {
                // Already floating: returns with the menu open.
                if (ViewUtils.isFloatingKeyboard()) {
                    return;
                }

                // Split and one-handed are both turned off before floating is enabled, so neither
                // remains set once floating is on; this path makes no reload for the cleared
                // one-hand flag.
                if (service.isSplitMode()) {
                    service.setSplitMode(false);
                    KeyboardRefresher.refresh();
                }

                if (isOneHandMode) {
                    SettingsService.setOneHandMode( false);
                }

                ThemeSwitcher.getInstance().setFloating(true);
                EventLogger.logContextEvent(latinIme, "keyboard_menu_layout", "float", "item");
                break;
            }
        }

        // Reached after every break, including the no-op split click; the early returns above skip
        // it.
        clearReferences();
    }

    /**
     * selectedColor must be set before this is called, as the constructor does. MULTIPLY keeps
     * dark pixels dark and turns white areas into selectedColor. A null view or a missing drawable
     * leaves the image unchanged.
     */
    public void tintIcon(AppCompatImageView v, int id) {
        if (v == null) {
            return;
        }
        final Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
        if (drawable != null) {
            drawable.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
            v.setImageDrawable(drawable);
        }
    }
}
