// Stand-in for the AdMost ad SDK (admost.sdk.*): events of one full-screen ad. ecpm is in cents
// per thousand impressions.
package admost.sdk.listener;

public interface AdMostAdListener {
    void onReady(String network, int ecpm);

    void onFail(int errorCode);

    void onShown(String network);

    void onClicked(String network);

    void onDismiss(String message);
}
