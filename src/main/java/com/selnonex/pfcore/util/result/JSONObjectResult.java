/*
 * Holds a JSONObject or an error: the value constructor sets no error, so isValid is true, and the
 * error constructor leaves the value null.
 */
package com.selnonex.pfcore.util.result;

import org.json.JSONObject;

public class JSONObjectResult extends AbstractResult {
    private final JSONObject result;

    public JSONObjectResult(JSONObject result) {
        super(null);
        this.result = result;
    }

    public JSONObjectResult(Throwable error) {
        super(error);
        this.result = null;
    }

    @Override
    public JSONObject getResult() {
        return result;
    }
}
