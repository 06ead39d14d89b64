/*
 * Reply carrying a detection count with the result fields; a missing count reads as 0.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

public final class RepoMainVO extends BaseResponseVO {
   @SerializedName("detectCount")
   private Integer detectCount;

   public final Integer getDetectCount() {
      Integer it = this.detectCount;
      return it != null ? it : 0;
   }
}
