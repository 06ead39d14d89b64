package com.valdaza.belvaro.responseVO;

import json.JsonKey;

public final class FailedHistory {
   @JsonKey("detectTime")
   private String detectTime;

   /**
    * Returns "" instead of null when no detectTime was set.
    */
   public final String getDetectTime() {
      String detectTime = this.detectTime;
      String it = detectTime;
      if (detectTime == null) {
         it = "";
      }

      return it;
   }
}
