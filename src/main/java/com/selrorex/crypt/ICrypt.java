/*
 * A two-way string transform; decrypt must undo encrypt for stored values to round-trip.
 */
package com.selrorex.crypt;

public interface ICrypt {

    String encrypt(String text);

    String decrypt(String text);
}
