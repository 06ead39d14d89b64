/*
 * Gson-mapped page of notifications with the total page count and the inherited result fields; the
 * list is returned as parsed and may be null, while a missing page total reads as 0.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import com.valdaza.belvaro.newModels.Notification;

import java.util.ArrayList;

public final class RepoNotificationVO extends BaseResponseVO {
   @SerializedName("notificationList")
   private ArrayList<Notification> notificationList;
   @SerializedName("pushTotalPageNo")
   private Integer pushTotalPageNo;

   public final ArrayList<Notification> getNotificationList() {
      return this.notificationList;
   }

   public final Integer getPushTotalPageNo() {
      Integer it = this.pushTotalPageNo;
      return it != null ? it : 0;
   }
}
