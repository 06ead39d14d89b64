/*
 * Holds the detection time of one failed-detection entry as raw text, returning an empty string
 * when the JSON omits it.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

public final class FailedHistory {
   @SerializedName("detectTime")
   private String detectTime;

   public final String getDetectTime() {
      String detectTime = this.detectTime;
      String it = detectTime;
      if (detectTime == null) {
         it = "";
      }

      return it;
   }
}
