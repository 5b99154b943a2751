/*
 * Holds an optional error for a result; a result is valid exactly when its error is null, and
 * subclasses supply the value.
 */
package com.selnonex.pfcore.util.result;

abstract public class AbstractResult implements Result {

    private final Throwable error;

    AbstractResult(Throwable error) {
        this.error = error;
    }

    @Override
    public Throwable getError() {
        return error;
    }

    @Override
    public boolean isValid() {
        return getError() == null;
    }

    @Override
    public boolean isNotValid() {
        return getError() != null;
    }
}
