// Stand-in for the MoPub native-ads SDK and its Pangle/Mintegral renderers (discontinued; no ad server here): requests answer "no fill".
package com.mopub.nativeads;

/** Which views of an ad layout show which Pangle ad asset. */
public class PangleAdViewBinder {
    final int layoutId;
    final int mediaViewId;

    private PangleAdViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        mediaViewId = builder.mediaViewId;
    }

    public static class Builder {
        private final int layoutId;
        private int mediaViewId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaViewIdId(int mediaViewId) {
            this.mediaViewId = mediaViewId;
            return this;
        }

        public PangleAdViewBinder build() {
            return new PangleAdViewBinder(this);
        }
    }
}
