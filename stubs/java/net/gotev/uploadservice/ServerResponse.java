// Stand-in for android-upload-service 3.x (net.gotev.uploadservice.ServerResponse): what the server answered.
package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;

public class ServerResponse {
    private final byte[] body;

    public ServerResponse(byte[] body) {
        this.body = body == null ? new byte[0] : body;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
