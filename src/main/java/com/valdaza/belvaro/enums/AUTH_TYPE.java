/*
 * Enumerates two authentication type codes, AU06 and AU00, as constants.
 */
package com.valdaza.belvaro.enums;

public enum AUTH_TYPE
{
    AU06,
    AU00;
}
