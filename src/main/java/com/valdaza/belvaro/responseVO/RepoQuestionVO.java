/*
 * Reply wrapping the question list under the JSON key data; the list is returned as parsed and may
 * be null.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RepoQuestionVO extends BaseResponseVO {
   @SerializedName("data")
   private ArrayList<Question> data;

   public final ArrayList<Question> getData() {
      return this.data;
   }
}
