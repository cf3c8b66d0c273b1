// Stand-in for the Facebook login SDK (no Facebook app or server here): sign-in never completes and is reported as cancelled.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
