/*
 * Gson-mapped detail of one push notification, extending BaseResponseVO with its result code and
 * message. Text getters turn a missing value into an empty string, except push_no, which falls
 * back to "0"; the image list is passed through as parsed.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class NotificationDetailVO extends BaseResponseVO {
   @SerializedName("dtm")
   private String dtm;
   @SerializedName("imgList")
   private ArrayList<String> imgList;
   @SerializedName("push_content")
   private String push_content;
   @SerializedName("push_no")
   private String push_no;
   @SerializedName("push_stat")
   private String push_stat;
   @SerializedName("push_title")
   private String push_title;

   public final String getDtm() {
      String dtm = this.dtm;
      String it = dtm;
      if (dtm == null) {
         it = "";
      }

      return it;
   }

   /**
    * Unlike the string getters this has no fallback and returns null when imgList is absent, so
    * callers must check before iterating.
    */
   public final ArrayList<String> getImgList() {
      return this.imgList;
   }

   public final String getPush_content() {
      String push_content = this.push_content;
      String it = push_content;
      if (push_content == null) {
         it = "";
      }

      return it;
   }

   /**
    * Falls back to "0" rather than an empty string: "0" still parses with Integer.parseInt, while
    * an empty string would throw NumberFormatException.
    */
   public final String getPush_no() {
      String push_no = this.push_no;
      String it = push_no;
      if (push_no == null) {
         it = "0";
      }

      return it;
   }

   public final String getPush_stat() {
      String push_stat = this.push_stat;
      String it = push_stat;
      if (push_stat == null) {
         it = "";
      }

      return it;
   }

   public final String getPush_title() {
      String push_title = this.push_title;
      String it = push_title;
      if (push_title == null) {
         it = "";
      }

      return it;
   }
}
