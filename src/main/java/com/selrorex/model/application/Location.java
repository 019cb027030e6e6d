/*
 * Immutable pair of code and address. equals and hashCode compare both fields, and either field
 * may be null, so the pair works as a map key and in lookups.
 */
package com.selrorex.model.application;

import java.util.Objects;

public final class Location {

    private final String code;
    private final String address;

    public Location(String code, String address) {
        this.code = code;
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and the class is final, so equality stays symmetric.
        if (!(o instanceof Location)) {
            return false;
        }
        Location location = (Location) o;
        return Objects.equals(code, location.code)
                && Objects.equals(address, location.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, address);
    }
}
