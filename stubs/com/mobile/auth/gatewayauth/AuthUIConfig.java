// Stand-in for the phone-number sign-in SDK's auth page settings (not rebuilt here): a few typed
// setters for a script's config to call by name; the built config keeps what was set.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private String logoImgPath;

    private int logoWidth;

    private boolean logoHidden;

    public String getLogoImgPath() {
        return logoImgPath;
    }

    /**
     * Only three setters exist in this stub, unlike the SDK's Builder, which has many more, so a
     * config naming another one fails here.
     */
    public static class Builder {

        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setLogoImgPath(String logoImgPath) {
            config.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            config.logoWidth = logoWidth;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            config.logoHidden = logoHidden;
            return this;
        }

        public AuthUIConfig create() {
            AuthUIConfig built = new AuthUIConfig();
            built.logoImgPath = config.logoImgPath;
            built.logoWidth = config.logoWidth;
            built.logoHidden = config.logoHidden;
            return built;
        }
    }
}
