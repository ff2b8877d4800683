package com.bralerix.ui.settings;

/** Runnable shared by several screens; type picks the branch, owner is that branch's object. */
public final class ResetClickCountTask implements Runnable {
    public final int type;
    public final Object owner;

    public ResetClickCountTask(Object owner, int type) {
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
