/*
 * Holds an app code, ICS or YZN, with start and end sequence strings.
 */
package com.valdaza.belvaro.model;

public class SequenceInfo {

    AppCode appCd;

    String startSeq;

    String endSeq;

    public static enum AppCode {
        ICS,
        YZN;

        AppCode(){
        }
    }
}
