package com.valvino.permissions;

import android.Manifest;

/**
 * Runtime permissions the app asks for, each with its own request code.
 */
public enum Permission {
    /**
     * Request codes must stay distinct between constants; the code is what tells one permission's
     * result from another's.
     */
    STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001),
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, 1002);

    private final String name;
    private final int requestCode;

    Permission(String name, int requestCode) {
        this.name = name;
        this.requestCode = requestCode;
    }

    public String getName() {
        return name;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
