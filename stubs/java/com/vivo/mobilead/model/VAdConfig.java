// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.model;

public class VAdConfig {
    // The stand-in manager reads no settings, so the builder keeps none.
    public static class Builder {
        public Builder setMediaId(String mediaId) { return this; }

        public Builder setCustomController(VCustomController controller) { return this; }

        public VAdConfig build() {
            return new VAdConfig();
        }
    }
}
