/*
 * Lists the three fragment view states NONE, DETECT and NO_PERMMITION.
 */
package com.valdaza.belvaro.enums;

public enum FRAGMENT_VIEW {
    NONE,
    DETECT,
    NO_PERMMITION;
}
