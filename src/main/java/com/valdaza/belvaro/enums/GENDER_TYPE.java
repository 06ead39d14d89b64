package com.valdaza.belvaro.enums;

public enum GENDER_TYPE
{
    /**
     * Renaming a constant changes its name() and valueOf() string.
     */
    M, // 남자
    F; // 여자
}
