package com.selrorex.model.injection;

/**
 * Runs the injections configured around named actions; this app configures none, so each
 * pre-action finishes at once with SUCCESS.
 */
public final class InjectionModel {

    /**
     * Calls back at once, on the caller's thread, before this returns.
     */
    public void onPreAction(String name, BlockInjection.Callback callback) {
        callback.onFinish(name, Injection.Result.SUCCESS);
    }

    public void onPostAction(String name) {
    }
}
