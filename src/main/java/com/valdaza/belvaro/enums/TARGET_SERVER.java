/*
 * Pairs each target server constant with the string code that getValue returns, which is the same
 * as its name.
 */
package com.valdaza.belvaro.enums;

public enum TARGET_SERVER
{
    // 운영
    OP("OP"),

    // 테스트
    TE("TE");

    private final String value;

    TARGET_SERVER(String value) {
        this.value = value;
    }
    public final String getValue(){
        return value;
    }
}
