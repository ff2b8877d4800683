package tabs;

/** How a load of tabs or of a tab's page stands. */
public enum TabType {
    LOADING, ERROR, SUCCESS
}
