/*
 * Shows the screen keyed by a view class, passing optional arguments through.
 */
package com.selrorex.view;

public interface Navigator {

    boolean onShowView(Class<?> view, Object... args);
}
