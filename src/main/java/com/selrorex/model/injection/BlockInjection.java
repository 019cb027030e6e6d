/*
 * A non-instantiable holder for Callback, whose onFinish hook does nothing unless a subclass
 * overrides it.
 */
package com.selrorex.model.injection;

public final class BlockInjection {

    private BlockInjection() {
    }

    public static class Callback {

        public void onFinish(String name, Injection.Result result) {
        }
    }
}
