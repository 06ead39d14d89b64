/*
 * Holds a start and an end sequence, both kept as strings, tagged with an app code; Gson fills it
 * and setters can change it afterwards. A missing code reads as ICS and missing bounds read as
 * empty strings.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class SequenceInfo {
   @SerializedName("appCd")
   private SequenceInfo.AppCode appCd;
   @SerializedName("endSeq")
   private String endSeq;
   @SerializedName("startSeq")
   private String startSeq;

   /**
    * A null code, whether the key was absent or setAppCd stored null, falls back to ICS, so this
    * getter never returns null.
    */
   public final SequenceInfo.AppCode getAppCd() {
      SequenceInfo.AppCode appCd = this.appCd;
      SequenceInfo.AppCode it = appCd;
      if (appCd == null) {
         it = SequenceInfo.AppCode.ICS;
      }

      return it;
   }

   public final String getEndSeq() {
      String endSeq = this.endSeq;
      String it = endSeq;
      if (endSeq == null) {
         it = "";
      }

      return it;
   }

   public final String getStartSeq() {
      String startSeq = this.startSeq;
      String it = startSeq;
      if (startSeq == null) {
         it = "";
      }

      return it;
   }

   public final void setAppCd(SequenceInfo.AppCode appCd) {
      this.appCd = appCd;
   }

   public final void setEndSeq(String endSeq) {
      this.endSeq = endSeq;
   }

   public final void setStartSeq(String startSeq) {
      this.startSeq = startSeq;
   }

   /**
    * The two codes ICS and YZN are the only values the field can hold besides null.
    */
   public static enum AppCode {
      ICS,
      YZN;

      /**
       * Built once from values(), so getEntries returns the same list on every call, in
       * declaration order.
       */
      private static final EnumEntries<AppCode> entries = EnumEntriesKt.enumEntries(values());

      public static EnumEntries<AppCode> getEntries() {
         return entries;
      }
   }
}
