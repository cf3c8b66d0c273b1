// Stand-in for the Facebook share SDK (no Messenger app here): the Messenger dialog cannot open.
package com.facebook.share.model;

public final class ShareMessengerGenericTemplateContent {
    private final String pageId;
    private final ShareMessengerGenericTemplateElement element;

    private ShareMessengerGenericTemplateContent(Builder builder) {
        pageId = builder.pageId;
        element = builder.element;
    }

    public static class Builder {
        private String pageId;
        private ShareMessengerGenericTemplateElement element;

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setGenericTemplateElement(ShareMessengerGenericTemplateElement element) {
            this.element = element;
            return this;
        }

        public ShareMessengerGenericTemplateContent build() {
            return new ShareMessengerGenericTemplateContent(this);
        }
    }
}
