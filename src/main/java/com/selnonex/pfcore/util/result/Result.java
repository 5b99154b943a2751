/*
 * Contract for a value-or-error outcome, with validity checks on the error.
 */
package com.selnonex.pfcore.util.result;

public interface Result {

    Object getResult();

    Throwable getError();

    boolean isValid();

    boolean isNotValid();
}
