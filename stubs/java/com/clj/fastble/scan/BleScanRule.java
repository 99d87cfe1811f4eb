// Stand-in for FastBle (com.clj.fastble): scan filter, by device MAC.
package com.clj.fastble.scan;

public class BleScanRule {
    public String mac;

    public static class Builder {
        private final BleScanRule rule = new BleScanRule();

        public Builder setDeviceMac(String mac) {
            rule.mac = mac;
            return this;
        }

        /**
         * The flag is ignored here, unlike FastBle, which keeps it in the rule for
         * scan-and-connect.
         */
        public Builder setAutoConnect(boolean autoConnect) {
            return this;
        }

        public BleScanRule build() {
            return rule;
        }
    }
}
