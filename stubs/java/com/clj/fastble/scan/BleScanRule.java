// Stand-in for FastBle (com.clj.fastble): scan filter (the stand-in scans nothing, so the rule is not kept).
package com.clj.fastble.scan;

public class BleScanRule {
    public static class Builder {
        public Builder setDeviceMac(String mac) {
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            return this;
        }

        public BleScanRule build() {
            return new BleScanRule();
        }
    }
}
