package com.valdaza.belvaro.responseVO;

import json.JsonKey;

import java.util.ArrayList;

/**
 * Returns null when data is absent; callers must check it.
 */
public final class RepoQuestionVO extends BaseResponseVO {
   @JsonKey("data")
   private ArrayList<Question> data;

   public final ArrayList<Question> getData() {
      return this.data;
   }
}
