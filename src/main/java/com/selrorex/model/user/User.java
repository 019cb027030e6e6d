/*
 * Holds the account type and reports FREE whenever the stored type is null.
 */
package com.selrorex.model.user;

public final class User {

    private UserType type = UserType.FREE;

    public UserType getType() {
        return type != null ? type : UserType.FREE;
    }
}
