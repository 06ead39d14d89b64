/*
 * Holds one board post: its date, time, title, category label, content and image list. The fields
 * are package-private with no setters, and every field except time has a getter; getImgList
 * returns the raw ArrayList type rather than ArrayList<String>.
 */
package com.valdaza.belvaro.model;

import java.util.ArrayList;

public class Board {

    /**
     * 작성일
     */
    String date;
    /**
     * 작성시간
     */
    String time;
    /**
     * 제목
     */
    String title;
    /**
     * 카테고리 label
     */
    String category;
    /**
     * 내용
     */
    String content;
    ArrayList<String> imgList;

    public final String getDate() {
        return date;
    }

    public final String getTitle() {
        return title;
    }

    public final String getCategory() {
        return category;
    }

    public final String getContent() {
        return content;
    }

    public final ArrayList getImgList() {
        return imgList;
    }
}
