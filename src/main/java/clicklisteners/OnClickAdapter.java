package clicklisteners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A click listener that hands the clicked view to a function. */
public final class OnClickAdapter implements View.OnClickListener {
    private final Function1<View, Unit> onClick;

    public OnClickAdapter(Function1<View, Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View view) {
        onClick.invoke(view);
    }
}
