/*
 * Holds the provider that the channel's init last registered; GetInstance returns null before any
 * launch.
 */
package proj.sdk;

/**
 * Hands out the channel's provider. The provider registers itself in its init, so the factory
 * creates nothing.
 */
public class SDKFactory {
    public static SDKProvider Instance;

    public static SDKProvider GetInstance() {
        return Instance;
    }
}
