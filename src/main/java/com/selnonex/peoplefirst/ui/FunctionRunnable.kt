package com.selnonex.peoplefirst.ui

// Wraps a function so it can be passed where a Runnable is expected
internal class FunctionRunnable(private val function: () -> Unit) : Runnable {
    /**
     * Every run() calls the wrapped function again, so it may execute more than once.
     */
    override fun run() {
        function.invoke()
    }
}
