package com.valdaza.belvaro.enums;

public enum LOGIN_TYPE
{
    /**
     * Single-letter names are the values as they stand; do not rename them.
     */
    E,
    F,
    I,
    G;
}
