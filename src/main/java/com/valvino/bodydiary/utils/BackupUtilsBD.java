package com.valvino.bodydiary.utils;

/**
 * Holder of the backup key values. The values are hidden in the given code and are not filled in
 * here: no key is ever made, so setting up the photo encryption fails the way the code handles a
 * missing key ("Failed to set key, key is null").
 */
public final class BackupUtilsBD {

    /**
     * Private constructor: the class only holds static helpers.
     */
    private BackupUtilsBD() {
    }

    /**
     * Turns a new key into the text stored in the account's "accountInfo/key" document. Returns
     * null: no key.
     */
    public static String obfuscateKey(String userId, byte[] key) {
        // Both arguments are ignored, so every caller gets null and must handle it.
        return null;
    }

    /** First hidden part of the key (Base64). Empty: the value is hidden. */
    public static String runUtil1() {
        return "";
    }

    /** Second hidden part of the key (Base64). Empty: the value is hidden. */
    public static String runUtil2() {
        return "";
    }
}
