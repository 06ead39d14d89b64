/*
 * Gson-mapped reply carrying two detection histories, successful entries as SuccessHistory and
 * failed ones as FailedHistory, with the inherited result fields; both lists are returned as
 * parsed and are null when their key is absent.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RepoHistoryVO extends BaseResponseVO {
   @SerializedName("failDetectionList")
   private ArrayList<FailedHistory> failDetectionList;
   @SerializedName("sucDetectionList")
   private ArrayList<SuccessHistory> sucDetectionList;

   public final ArrayList<FailedHistory> getFailDetectionList() {
      return this.failDetectionList;
   }

   public final ArrayList<SuccessHistory> getSucDetectionList() {
      return this.sucDetectionList;
   }
}
