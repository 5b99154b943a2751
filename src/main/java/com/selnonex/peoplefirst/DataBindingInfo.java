/*
 * Empty class with no members or behavior in the shown code.
 */
package com.selnonex.peoplefirst;

public class DataBindingInfo {
}
