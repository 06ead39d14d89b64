package com.valdaza.belvaro.responseVO;

import json.JsonKey;

import com.valdaza.belvaro.newModels.Notification;

import java.util.ArrayList;

/**
 * The list may be null; the page count defaults to 0.
 */
public final class RepoNotificationVO extends BaseResponseVO {
   @JsonKey("notificationList")
   private ArrayList<Notification> notificationList;
   @JsonKey("pushTotalPageNo")
   private Integer pushTotalPageNo;

   public final ArrayList<Notification> getNotificationList() {
      return this.notificationList;
   }

   public final Integer getPushTotalPageNo() {
      Integer it = this.pushTotalPageNo;
      return it != null ? it : 0;
   }
}
