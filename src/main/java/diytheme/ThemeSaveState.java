package diytheme;

/** Where the DIY save page stands: the theme is locked until the reward (PURCHASE), then it can be applied (APPLY). */
public enum ThemeSaveState {
    PURCHASE,
    APPLY
}
