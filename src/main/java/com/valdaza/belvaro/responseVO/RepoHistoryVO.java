package com.valdaza.belvaro.responseVO;

import json.JsonKey;

import java.util.ArrayList;

/**
 * Both lists are returned as stored and are null when absent.
 */
public final class RepoHistoryVO extends BaseResponseVO {
   @JsonKey("failDetectionList")
   private ArrayList<FailedHistory> failDetectionList;
   @JsonKey("sucDetectionList")
   private ArrayList<SuccessHistory> sucDetectionList;

   public final ArrayList<FailedHistory> getFailDetectionList() {
      return this.failDetectionList;
   }

   public final ArrayList<SuccessHistory> getSucDetectionList() {
      return this.sucDetectionList;
   }
}
