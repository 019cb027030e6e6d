/*
 * The account tiers, with identity checks that accept null; a null type is neither premium nor
 * trial.
 */
package com.selrorex.model.user;

public enum UserType {
    FREE, TRIAL, PREMIUM;

    public static boolean isPremium(UserType type) {
        return PREMIUM == type;
    }

    public static boolean isTrial(UserType type) {
        return TRIAL == type;
    }
}
