package com.quanorix.commontools.common.entities;

//typ hashu hesla
public enum PasswordHashType {
    /**
     * Moving or removing constants changes the ordinals of the rest.
     */
    NO_HASH,
    SHA1,
    CRC32,
    PBKDF2,
}
