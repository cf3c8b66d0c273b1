// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting fails and placements have no content.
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
