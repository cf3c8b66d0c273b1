package com.alrebex.rcommonlib.nohttp;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The status and header fields of one answer; code 0 when no answer came.
 */
public class Headers {

    private final int responseCode;
    private final Map<String, List<String>> fields;

    public Headers(int responseCode, Map<String, List<String>> fields) {
        this.responseCode = responseCode;
        this.fields = fields == null ? Collections.<String, List<String>>emptyMap() : fields;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Map<String, List<String>> toMultimap() {
        return fields;
    }
}
