// Stand-in for the OkSpin SDK (no spin ad server here): init fails and no placement is ever ready.
package com.jalvivik.ok.gp.utils;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
