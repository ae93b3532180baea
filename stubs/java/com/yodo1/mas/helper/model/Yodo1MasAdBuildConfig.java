// Stand-in for the Yodo1 MAS SDK (not served here): no ad is ever served.
package com.yodo1.mas.helper.model;

/** The SDK's ad settings; none of them changes anything here. */
public class Yodo1MasAdBuildConfig {
    public static class Builder {
        public Builder enableUserPrivacyDialog(boolean enable) {
            return this;
        }

        public Yodo1MasAdBuildConfig build() {
            return new Yodo1MasAdBuildConfig();
        }
    }
}
