/*
 * Draws a simple keyboard picture from the four rows of ROWS, each row centred. Letter keys are a
 * tenth of the width, and the space row is one key half the width. Colours are read from
 * ThemeConfig on every draw, so a redraw picks up a newly applied theme.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import af.ThemeConfig;

/** Draws a letter keyboard (rounded keys, a space bar last) in the colours of the applied theme. */
public class KeyboardView extends View {
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm", " "};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF key = new RectF();

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ThemeConfig config = ThemeConfig.ThemeConfigHolder.INSTANCE;
        canvas.drawColor(config.getThemeColor("background", Color.BLACK));
        // For example, a view 400 px high gets rows of 100 px.
        float rowHeight = getHeight() / (float) ROWS.length;
        // The gap is 1% of the width: on a view 1000 px wide, each key is inset 10 px on every
        // side and has 20 px corners.
        float gap = getWidth() / 100f;
        paint.setTextSize(rowHeight / 2);
        for (int row = 0; row < ROWS.length; row++) {
            String letters = ROWS[row];
            // For example, at width 1000 the row "asdfghjkl" has 9 keys of 100 px, so left = (1000
            // - 900) / 2 = 50. The space row is one 500 px key starting at 250.
            float keyWidth = letters.length() == 1 ? getWidth() / 2f : getWidth() / 10f;
            float left = (getWidth() - keyWidth * letters.length()) / 2;
            for (int i = 0; i < letters.length(); i++) {
                key.set(left + i * keyWidth + gap, row * rowHeight + gap,
                        left + (i + 1) * keyWidth - gap, (row + 1) * rowHeight - gap);
                paint.setColor(config.getThemeColor("keyBackground", Color.DKGRAY));
                canvas.drawRoundRect(key, gap * 2, gap * 2, paint);
                paint.setColor(config.getThemeColor("keyText", Color.WHITE));
                // drawText with start and end draws one character. The baseline sits a sixth of a
                // row below the key's centre, so text half a row tall looks roughly centred.
                canvas.drawText(letters, i, i + 1, key.centerX(), key.centerY() + rowHeight / 6, paint);
            }
        }
    }
}
