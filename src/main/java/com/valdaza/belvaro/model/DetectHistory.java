/*
 * Holds a detection history entry's time, sequence and prodImgUrl, all package-private.
 */
package com.valdaza.belvaro.model;

public class DetectHistory {

    String time;
    long sequence;
    String prodImgUrl;
}
