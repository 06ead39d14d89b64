/*
 * Base for the Gson reply objects, carrying the server's result code and message; the getters
 * return 0 and an empty string when either key is missing from the JSON.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

public class BaseResponseVO {
   @SerializedName("resultCode")
   private Integer resultCode;
   @SerializedName("resultMsg")
   private String resultMsg;

   public final Integer getResultCode() {
      Integer it = this.resultCode;
      return it != null ? it : 0;
   }

   public final String getResultMsg() {
      String resultMsg = this.resultMsg;
      String it = resultMsg;
      if (resultMsg == null) {
         it = "";
      }

      return it;
   }
}
