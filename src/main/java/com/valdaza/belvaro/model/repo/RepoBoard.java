/*
 * Response extending BaseResponseVO that carries a list of notice Board entries and
 * noticeTotalPageNo; getNoticeList returns a raw ArrayList.
 */
package com.valdaza.belvaro.model.repo;

import com.valdaza.belvaro.model.Board;
import com.valdaza.belvaro.responseVO.BaseResponseVO;

import java.util.ArrayList;

public class RepoBoard extends BaseResponseVO {
    int noticeTotalPageNo;
    ArrayList<Board> noticeList;

    public final ArrayList getNoticeList() {
        return noticeList;
    }

    public final int getNoticeTotalPageNo() {
        return noticeTotalPageNo;
    }
}
