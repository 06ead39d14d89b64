/*
 * Two-valued yes/no flag, Y or N, as enum constants.
 */
package com.valdaza.belvaro.enums;

public enum YES_NO_TYPE
{
    Y, N;
}
