/*
 * Holds a String or an error; the error constructor leaves the value null and, for a non-null
 * error, makes isValid false.
 */
package com.selnonex.pfcore.util.result;

public class StringResult extends AbstractResult {
    private final String result;

    public StringResult(String result) {
        super(null);
        this.result = result;
    }

    public StringResult(Throwable error) {
        super(error);
        this.result = null;
    }

    @Override
    public String getResult() {
        return result;
    }

}
