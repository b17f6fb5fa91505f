package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT (ByteDance) ad SDK: which ad placement to load.
 */
public class AdSlot {
    String codeId;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
