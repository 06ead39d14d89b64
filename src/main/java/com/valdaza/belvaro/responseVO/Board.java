/*
 * Holds one board entry parsed by Gson from JSON keys that match the field names. Each getter
 * turns a missing value into an empty string, or an empty list for the images, so display code can
 * use the results without null checks.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Board {
   @SerializedName("category")
   private String category;
   @SerializedName("content")
   private String content;
   @SerializedName("date")
   private String date;
   @SerializedName("imgList")
   private ArrayList<String> imgList;
   @SerializedName("time")
   private String time;
   @SerializedName("title")
   private String title;

   public final String getCategory() {
      String category = this.category;
      String it = category;
      if (category == null) {
         it = "";
      }

      return it;
   }

   public final String getContent() {
      String content = this.content;
      String it = content;
      if (content == null) {
         it = "";
      }

      return it;
   }

   /**
    * Date and time arrive as two separate strings and are returned as sent, without parsing.
    */
   public final String getDate() {
      String date = this.date;
      String it = date;
      if (date == null) {
         it = "";
      }

      return it;
   }

   /**
    * A missing image list yields a fresh list on every call that is not kept in the object, so
    * items added to it disappear on the next call.
    */
   public final ArrayList<String> getImgList() {
      ArrayList<String> imgList = this.imgList;
      ArrayList<String> it = imgList;
      if (imgList == null) {
         it = new ArrayList<>();
      }

      return it;
   }

   public final String getTime() {
      String time = this.time;
      String it = time;
      if (time == null) {
         it = "";
      }

      return it;
   }

   public final String getTitle() {
      String title = this.title;
      String it = title;
      if (title == null) {
         it = "";
      }

      return it;
   }
}
