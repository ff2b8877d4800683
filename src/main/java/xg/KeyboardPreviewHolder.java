/*
 * Builds the DIY screen's keyboard preview from an inflated layout and paints it in a theme's
 * colours. The constructor walks every row under keyboard_rows once, gives each key the page's
 * click listener and files it into a list by its tag. bind reads those lists, so it relies on the
 * sort made at construction. bind takes the background, key and suggestion colours from a
 * ThemeItem and then reports to the Listener. The floating button flips the rows between visible
 * and invisible.
 */
package xg;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.ArrayList;
import java.util.List;

import af.ThemeItem;

/**
 * The DIY theme's keyboard preview (layout diy_keyboard_preview). Its keys are sorted by their tag:
 * "key" (letters), "function", "space", "left"/"right" (the row edges) and "bottom" (the bottom
 * row's side keys). A tap on a key goes to the page's click listener; the switch hides or shows
 * the keys over the theme's background.
 */
public final class KeyboardPreviewHolder {
    /**
     * Callbacks the page supplies. In this class only onPreviewReady is called, at the end of
     * bind.
     */
    public interface Listener {
        void onSetupRequired();

        void onPreviewReady();

        void onKeyPressed(int position);

        void onOpacityChanged(float alpha, boolean isThemeChanged);

        void onBlurChanged(int blur);
    }

    /**
     * Wraps one view of the preview, the key popup or the theme tag. It can only make that view
     * visible.
     */
    public static final class Part {
        public final View view;

        Part(View view) {
            this.view = view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final View root;
    public final ViewBinding keyboardContainer;
    public final Animation themeAnimator = new AlphaAnimation(0f, 1f);
    public final Animation keyboardAnimator = new AlphaAnimation(0f, 1f);
    public final Part popupHolder;
    public final Part tagHolder;
    public final List<View> keys = new ArrayList<>();
    public final List<View> functionKeys = new ArrayList<>();
    public final List<View> leftKeys = new ArrayList<>();
    public final List<View> rightKeys = new ArrayList<>();
    public final List<View> bottomKeys = new ArrayList<>();
    public View space;
    private final Listener listener;

    public KeyboardPreviewHolder(View root, View fab, Listener listener, View.OnClickListener keyClickListener) {
        this.root = root;
        this.listener = listener;
        View container = root.findViewById(R.id.keyboard_container);
        // ViewBinding has a single abstract method, getRoot, so this lambda makes the container
        // found above the binding's root.
        keyboardContainer = () -> container;
        popupHolder = new Part(root.findViewById(R.id.key_popup));
        tagHolder = new Part(root.findViewById(R.id.theme_tag));
        ViewGroup rows = root.findViewById(R.id.keyboard_rows);
        // Only two levels are read. Each child of keyboard_rows is cast to a ViewGroup row, so a
        // child that is not a ViewGroup throws ClassCastException. Each child of a row counts as a
        // key.
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                View key = row.getChildAt(k);
                key.setOnClickListener(keyClickListener);
                // String.valueOf turns a missing tag into the text "null". Untagged keys therefore
                // reach the default branch instead of the switch throwing on null.
                switch (String.valueOf(key.getTag())) {
                    case "key":
                        keys.add(key);
                        break;
                    case "function":
                        functionKeys.add(key);
                        break;
                    case "left":
                        leftKeys.add(key);
                        break;
                    case "right":
                        rightKeys.add(key);
                        break;
                    case "bottom":
                        bottomKeys.add(key);
                        break;
                    default:
                        // Every key with a missing or unknown tag lands here and overwrites the
                        // previous one. space ends up as the last such key in row order.
                        space = key;
                        break;
                }
            }
        }
        // INVISIBLE keeps the rows' space in the layout, so the preview's size does not change
        // while the keys are hidden. A second tap shows them again.
        fab.setOnClickListener(v -> rows.setVisibility(rows.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE));
    }

    public void bind(ThemeItem theme) {
        // Each lookup passes a fixed fallback colour: dark gray for key backgrounds, white for key
        // text and black for the background.
        int keyBackground = theme.getColor("keyBackground", Color.DKGRAY);
        int keyText = theme.getColor("keyText", Color.WHITE);
        root.setBackgroundColor(theme.getColor("background", Color.BLACK));
        // The list grows in two steps. First, letter keys and the space get the key background.
        // Then function and bottom keys join for the text colour only. Left and right edge keys
        // are not painted by bind.
        List<View> all = new ArrayList<>(keys);
        all.add(space);
        for (View key : all) {
            key.setBackgroundColor(keyBackground);
        }
        all.addAll(functionKeys);
        all.addAll(bottomKeys);
        // Every key in this list is cast to TextView, so letter, space, function and bottom keys
        // must be text views.
        for (View key : all) {
            ((TextView) key).setTextColor(keyText);
        }
        // The popup shares the key background. Its text uses colorSuggested, falling back to the
        // key text colour.
        popupHolder.view.setBackgroundColor(keyBackground);
        ((TextView) popupHolder.view).setTextColor(theme.getColor("colorSuggested", keyText));
        // Called only after every colour is set, so the listener sees a fully painted preview.
        listener.onPreviewReady();
    }
}
