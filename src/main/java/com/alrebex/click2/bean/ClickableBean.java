package com.alrebex.click2.bean;

/**
 * What a click needs from an ad: where it leads (AdInfo) and, after the jump, what came of it
 * (JumpResult).
 */
public interface ClickableBean {

    AdInfo getAdInfo();

    /** openType 1 opens the deep link (falling back to the click url), any other the click url. */
    final class AdInfo {
        public final String clickUrl;
        public final String deepLink;
        public final int openType;
        public final String uniqueId;

        public AdInfo(String clickUrl, String deepLink, int openType, String uniqueId) {
            this.clickUrl = clickUrl;
            this.deepLink = deepLink;
            this.openType = openType;
            this.uniqueId = uniqueId;
        }

        public int getClickJumpType() {
            return openType;
        }
    }

    final class JumpResult {
        public String targetUrl;
        public int lastHttpCode;
        public String errorMessage;
        public boolean jump302TimesTimeout;

        public JumpResult(String targetUrl, int lastHttpCode, String errorMessage, boolean jump302TimesTimeout) {
            this.targetUrl = targetUrl;
            this.lastHttpCode = lastHttpCode;
            this.errorMessage = errorMessage;
            this.jump302TimesTimeout = jump302TimesTimeout;
        }

        @Override
        public String toString() {
            return "JumpResult(targetUrl=" + targetUrl + ", code=" + lastHttpCode + ", error=" + errorMessage + ")";
        }
    }
}
