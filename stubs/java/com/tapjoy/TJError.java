// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting succeeds, and a placement's content is an offerwall window with no offers.
package com.tapjoy;

public class TJError {
    public static final int NO_CONTENT = 204;

    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
