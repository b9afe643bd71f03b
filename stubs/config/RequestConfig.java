// Stand-in for the consent SDK's (UMP, not served here) request parameters.
package config;

public final class RequestConfig {
    public boolean enabled;

    public RequestConfig(int kind) {
    }

    public RequestConfig(RequestConfig other) {
        this.enabled = other.enabled;
    }
}
