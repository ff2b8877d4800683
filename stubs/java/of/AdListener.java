package of;

/** Stand-in for the ad SDK's listener. The ad stand-in never calls it. */
public class AdListener {
    public void onRewarded(String placementId) {
    }

    public void onFailed(String placementId) {
    }
}
