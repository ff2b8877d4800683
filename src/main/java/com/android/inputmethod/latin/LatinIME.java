/*
 * An input method service that builds its input view through BoardManager and commits text it
 * receives as EventBus messages. onCreate publishes the instance in a static field and registers
 * with EventBus, and onDestroy undoes both. boardController is the input board's module, taken
 * again each time the system asks for a new input view.
 */
package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.InputConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import board.BoardManager;
import board.BoardType;
import controller.BoardController;
import message.EventMessage;

/** The keyboard: an input method whose input view shows the theme's keyboard and the boards. */
public class LatinIME extends InputMethodService {
    public static final int EVENT_COMMIT_TEXT = 17;

    public static LatinIME instance;
    public BoardController boardController;
    public BoardManager boardManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The check keeps a newer instance that has already replaced the static field from being
        // cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        boardManager = new BoardManager(this);
        boardController = (BoardController) boardManager.getBoardModule(BoardType.BOARD_INPUT);
        return boardManager.getView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        InputConnection connection = getCurrentInputConnection();
        // commitText with 1 puts the cursor after the inserted text; String.valueOf turns a null
        // obj into "null". The connection is null when no text field is bound, and the message is
        // then dropped.
        if (message.type == EVENT_COMMIT_TEXT && connection != null) {
            connection.commitText(String.valueOf(message.obj), 1);
        }
    }
}
