/*
 * Rating answer that ApplicationRepository saves under its enum name.
 */
package com.selrorex.model.application;

public enum Rate {
    YES, NO
}
