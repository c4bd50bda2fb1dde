// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): one ad request.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    String codeId;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * Both sizes are ignored in this stub, unlike the Pangle SDK, which sends them with the
         * request.
         */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
