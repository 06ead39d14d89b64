/*
 * Holds one question entry parsed by Gson. Every text getter replaces a missing value with an
 * empty string and the id getter replaces a missing id with 0.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

public final class Question {
   @SerializedName("answerYn")
   private String answerYn;
   @SerializedName("content")
   private String content;
   @SerializedName("date")
   private String date;
   @SerializedName("id")
   private Integer id;
   @SerializedName("time")
   private String time;
   @SerializedName("type")
   private String type;

   /**
    * Kept as raw text rather than mapped to YES_NO_TYPE as UserVO does; an absent value reads as
    * an empty string, not as a yes or no.
    */
   public final String getAnswerYn() {
      String answerYn = this.answerYn;
      String it = answerYn;
      if (answerYn == null) {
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

   public final String getDate() {
      String date = this.date;
      String it = date;
      if (date == null) {
         it = "";
      }

      return it;
   }

   /**
    * A missing id reads as 0, so callers cannot tell it apart from a genuine id of 0.
    */
   public final Integer getId() {
      Integer it = this.id;
      return it != null ? it : 0;
   }

   public final String getTime() {
      String time = this.time;
      String it = time;
      if (time == null) {
         it = "";
      }

      return it;
   }

   public final String getType() {
      String type = this.type;
      String it = type;
      if (type == null) {
         it = "";
      }

      return it;
   }
}
