/*
 * Gson-mapped detail of one question and its answer, extending BaseResponseVO. Question and answer
 * text, their dates and the type fall back to an empty string when missing, so absent answer
 * fields read as empty rather than null. The image list is the only field passed through without a
 * default.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class QuestionDetailVO extends BaseResponseVO {
   @SerializedName("ansContent")
   private String ansContent;
   @SerializedName("ansDate")
   private String ansDate;
   @SerializedName("imgList")
   private ArrayList<String> imgList;
   @SerializedName("quesContent")
   private String quesContent;
   @SerializedName("quesDate")
   private String quesDate;
   @SerializedName("type")
   private String type;

   public final String getAnsContent() {
      String ansContent = this.ansContent;
      String it = ansContent;
      if (ansContent == null) {
         it = "";
      }

      return it;
   }

   public final String getAnsDate() {
      String ansDate = this.ansDate;
      String it = ansDate;
      if (ansDate == null) {
         it = "";
      }

      return it;
   }

   /**
    * Returns null, not an empty list, when imgList is missing from the JSON; check it before
    * iterating.
    */
   public final ArrayList<String> getImgList() {
      return this.imgList;
   }

   public final String getQuesContent() {
      String quesContent = this.quesContent;
      String it = quesContent;
      if (quesContent == null) {
         it = "";
      }

      return it;
   }

   public final String getQuesDate() {
      String quesDate = this.quesDate;
      String it = quesDate;
      if (quesDate == null) {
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
