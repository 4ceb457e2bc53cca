// Stand-in for the AdMost ad SDK (admost.sdk.*): told when the SDK start is over.
package admost.sdk.listener;

public interface AdMostInitListener {
    void onInitCompleted();

    void onInitFailed(int errorCode);
}
