package androidx.core.widget;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.google.gson.internal.f;

import qf.TryoutKeyboardBinding;
import theme.ThemeStoreActivity;
import ui.panel.ThemeListHolder;

/** The app's own dispatcher (under a shrunk name); type picks the branch, owner is that branch's object. */
public final class b implements View.OnClickListener, Runnable {
    public final int type;
    public final Object owner;

    public b(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 2: {
                ThemeListHolder holder = (ThemeListHolder) this.owner;
                holder.context.startActivity(new Intent(holder.context, ThemeStoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 6:
                TryoutKeyboardBinding binding = ((TryoutKeyboardActivity) this.owner).getBinding();
                f.g0(binding.flPreview);
                f.g0(binding.tvActivate);
                break;
            default:
                break;
        }
    }
}
