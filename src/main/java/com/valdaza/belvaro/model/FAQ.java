/*
 * Holds one FAQ entry's date, title and content, without accessors.
 */
package com.valdaza.belvaro.model;

public class FAQ {

    /**
     * 작성일자
     */
    String regDate;
    /**
     * 제목
     */
    String title;
    /**
     * 내용
     */
    String content;
}
