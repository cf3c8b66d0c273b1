// Stand-in for the Facebook share SDK (no Messenger app here): the Messenger dialog cannot open.
package com.facebook.share.model;

public final class ShareMessengerGenericTemplateElement {
    private final String title;
    private final String subtitle;
    private final ShareMessengerURLActionButton button;

    private ShareMessengerGenericTemplateElement(Builder builder) {
        title = builder.title;
        subtitle = builder.subtitle;
        button = builder.button;
    }

    public static class Builder {
        private String title;
        private String subtitle;
        private ShareMessengerURLActionButton button;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setButton(ShareMessengerURLActionButton button) {
            this.button = button;
            return this;
        }

        public ShareMessengerGenericTemplateElement build() {
            return new ShareMessengerGenericTemplateElement(this);
        }
    }
}
