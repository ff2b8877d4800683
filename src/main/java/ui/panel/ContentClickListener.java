package ui.panel;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import message.EventMessage;

/** Pastes the entry's text: the keyboard commits it into the current input. */
public final class ContentClickListener implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final String content;

    public ContentClickListener(ClipboardPanel.ClipboardAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventMessage(17, content));
    }
}
