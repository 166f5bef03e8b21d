/*
 * Immutable page-event record built through its Builder. Each setter returns the builder for
 * chaining, and build copies the three values into final fields; any field left unset stays null.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/**
 * 页面曝光埋点
 */
public class OneTrackEventBean {
    public final String curpageName;
    public final String curpageEventName;
    public final String curpageEventId;

    private OneTrackEventBean(Builder builder) {
        this.curpageName = builder.curpageName;
        this.curpageEventName = builder.curpageEventName;
        this.curpageEventId = builder.curpageEventId;
    }

    @Override
    public String toString() {
        // For example, a bean with only the event name "open" set prints null/open/null, because
        // string concatenation writes a null field as null.
        return curpageName + "/" + curpageEventName + "/" + curpageEventId;
    }

    public static class Builder {
        private String curpageName;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String curpageName) {
            this.curpageName = curpageName;
            return this;
        }

        public Builder curpageEventName(String curpageEventName) {
            this.curpageEventName = curpageEventName;
            return this;
        }

        public Builder curpageEventId(String curpageEventId) {
            this.curpageEventId = curpageEventId;
            return this;
        }

        public OneTrackEventBean build() {
            // Each call makes a new bean, so changing the builder afterwards leaves beans already
            // built unchanged.
            return new OneTrackEventBean(this);
        }
    }
}
