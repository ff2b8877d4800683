package app.preview;

import databinding.WallpaperSetAsFragmentBinding;

/** Task posted to a view by several screens once the view is laid out; type picks the work. */
public final class CloseOnTouchTask implements Runnable {
    public final Object owner;
    public final Object view;
    public final int type;

    public CloseOnTouchTask(Object owner, Object view, int type) {
        this.owner = owner;
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 9: {
                WallpaperSetAsFragment fragment = (WallpaperSetAsFragment) this.owner;
                ((WallpaperSetAsFragmentBinding) fragment.binding).touchView.setOnClickListener(
                        v -> fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit());
                break;
            }
            default:
                break;
        }
    }
}
