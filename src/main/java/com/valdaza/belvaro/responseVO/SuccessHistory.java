/*
 * Holds one successful detection entry with product name, class, type code and type name, a
 * business logo path, a detection time and a sequence number. No getter returns null: text falls
 * back to an empty string, the type code to 0 and the sequence to 0L.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

public final class SuccessHistory {
   @SerializedName("bizLogoPath")
   private String bizLogoPath;
   @SerializedName("detectTime")
   private String detectTime;
   @SerializedName("prodCl")
   private String prodCl;
   @SerializedName("prodNm")
   private String prodNm;
   @SerializedName("prodTypeCd")
   private Integer prodTypeCd;
   @SerializedName("prodTypeNm")
   private String prodTypeNm;
   @SerializedName("sequence")
   private Long sequence;

   /**
    * An empty string means the JSON gave no logo path, so callers loading an image should check
    * for emptiness first.
    */
   public final String getBizLogoPath() {
      String bizLogoPath = this.bizLogoPath;
      String it = bizLogoPath;
      if (bizLogoPath == null) {
         it = "";
      }

      return it;
   }

   public final String getDetectTime() {
      String detectTime = this.detectTime;
      String it = detectTime;
      if (detectTime == null) {
         it = "";
      }

      return it;
   }

   public final String getProdCl() {
      String prodCl = this.prodCl;
      String it = prodCl;
      if (prodCl == null) {
         it = "";
      }

      return it;
   }

   public final String getProdNm() {
      String prodNm = this.prodNm;
      String it = prodNm;
      if (prodNm == null) {
         it = "";
      }

      return it;
   }

   /**
    * A missing type code reads as 0, the same as a real code of 0.
    */
   public final Integer getProdTypeCd() {
      Integer it = this.prodTypeCd;
      return it != null ? it : 0;
   }

   public final String getProdTypeNm() {
      String prodTypeNm = this.prodTypeNm;
      String it = prodTypeNm;
      if (prodTypeNm == null) {
         it = "";
      }

      return it;
   }

   /**
    * Unlike SequenceInfo's string bounds, the sequence is a Long; a missing value reads as 0L, so
    * an entry with no sequence cannot be told apart from one whose sequence is zero.
    */
   public final Long getSequence() {
      Long it = this.sequence;
      return it != null ? it : 0L;
   }
}
