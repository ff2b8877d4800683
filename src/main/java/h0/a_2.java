package h0;

import com.bralerix.ui.settings.AboutActivity;

/** Runnable shared by several screens; type picks the branch, owner is that branch's object. */
public final class a_2 implements Runnable {
    public final int type;
    public final Object owner;

    public a_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 9:
                ((AboutActivity) this.owner).clickCount = 0;
                break;
            default:
                break;
        }
    }
}
