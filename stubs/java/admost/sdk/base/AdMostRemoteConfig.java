// Stand-in for the AdMost ad SDK (admost.sdk.*): its remote config. Values would come from the
// AdMost server, which is not there, so every key answers with the caller's default.
package admost.sdk.base;

public class AdMostRemoteConfig {
    private static final AdMostRemoteConfig INSTANCE = new AdMostRemoteConfig();

    public static AdMostRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        return defaultValue;
    }

    public Long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
