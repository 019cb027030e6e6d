/*
 * Supplies a value that is read again each time a request is built.
 */
package com.selrorex.model;

public interface QueryParam<T> {

    T getValue();
}
