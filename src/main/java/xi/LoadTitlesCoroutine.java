/*
 * Coroutine body that subscribes the try-out screen's adapter to the view model's title list for
 * the activity's lifecycle. It returns Unit at once. From then on LiveData delivers the current
 * rows, if any are set, and each later change to setItems.
 */
package xi;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Shows the view model's rows in the screen's list, now and whenever they change. */
public final class LoadTitlesCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public LoadTitlesCoroutine(TryoutKeyboardActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Using the activity as lifecycle owner means updates arrive only while it is started, and
        // the subscription is removed when it is destroyed.
        activity.getViewModel().titleList.observe(activity, activity.adapter::setItems);
        return Unit.INSTANCE;
    }
}
