/*
 * Gson-mapped reply holding a rule-check code and message alongside the inherited result fields.
 * Getters turn missing values into empty strings, and setters let the app overwrite both; a null
 * passed to a setter reads back as an empty string.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

public final class RepoLogVO extends BaseResponseVO {
   @SerializedName("ruleCheckCode")
   private String ruleCheckCode;
   @SerializedName("ruleCheckMsg")
   private String ruleCheckMsg;

   public final String getRuleCheckCode() {
      String ruleCheckCode = this.ruleCheckCode;
      String it = ruleCheckCode;
      if (ruleCheckCode == null) {
         it = "";
      }

      return it;
   }

   public final String getRuleCheckMsg() {
      String ruleCheckMsg = this.ruleCheckMsg;
      String it = ruleCheckMsg;
      if (ruleCheckMsg == null) {
         it = "";
      }

      return it;
   }

   public final void setRuleCheckCode(String it) {
      this.ruleCheckCode = it;
   }

   public final void setRuleCheckMsg(String ruleCheckMsg) {
      this.ruleCheckMsg = ruleCheckMsg;
   }
}
