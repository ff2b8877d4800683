package home;

/** The home fragment's fragmentAction; the home never runs it. */
public final class HomeFragmentAction {
    public final int type;
    public final Object owner;

    public HomeFragmentAction(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
