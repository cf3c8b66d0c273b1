// Stand-in for the Facebook login SDK (no Facebook app or server here): sign-in never completes and is reported as cancelled.
package com.facebook;

import java.util.Date;

/** A Facebook access token. No sign-in completes here, so there is never a current one. */
public final class AccessToken {
    private final String token;
    private final String applicationId;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String applicationId, String userId, Date expires) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public boolean isExpired() {
        return expires == null || new Date().after(expires);
    }
}
