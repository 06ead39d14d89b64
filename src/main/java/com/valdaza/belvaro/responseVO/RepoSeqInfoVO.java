/*
 * Gson-mapped reply holding sequence-info entries with the inherited result fields. The getter
 * substitutes a new empty list when the field is absent but does not store it, so items added to
 * that returned list are not kept; setSequenceInfoList replaces the stored list.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RepoSeqInfoVO extends BaseResponseVO {
   @SerializedName("sequenceInfoList")
   private ArrayList<SequenceInfo> sequenceInfoList;

   public final ArrayList<SequenceInfo> getSequenceInfoList() {
      ArrayList<SequenceInfo> sequenceInfoList = this.sequenceInfoList;
      ArrayList<SequenceInfo> it = sequenceInfoList;
      if (sequenceInfoList == null) {
         it = new ArrayList<>();
      }

      return it;
   }

   public final void setSequenceInfoList(ArrayList<SequenceInfo> sequenceInfoList) {
      this.sequenceInfoList = sequenceInfoList;
   }
}
