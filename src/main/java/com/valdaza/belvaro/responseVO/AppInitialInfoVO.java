/*
 * Gson-mapped reply to the app's initial info request, adding version, key, force-update and
 * URL-list fields to the result code and message inherited from BaseResponseVO. Each getter
 * replaces a missing JSON value with a default: 0 for the numbers, an empty string for text and a
 * new empty set for the URL list, so none of these getters returns null.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

public final class AppInitialInfoVO extends BaseResponseVO {
   @SerializedName("currentVersionCode")
   private Integer currentVersionCode;
   @SerializedName("currentVersionName")
   private String currentVersionName;
   @SerializedName("encryptedKey")
   private String encryptedKey;
   @SerializedName("isForceUpdate")
   private Integer isForceUpdate;
   @SerializedName("qrExclusiveUrlList")
   private HashSet<String> qrExclusiveUrlList;

   public final Integer getCurrentVersionCode() {
      Integer it = this.currentVersionCode;
      return it != null ? it : 0;
   }

   public final String getCurrentVersionName() {
      String currentVersionName = this.currentVersionName;
      String it = currentVersionName;
      if (currentVersionName == null) {
         it = "";
      }

      return it;
   }

   public final String getEncryptedKey() {
      String encryptedKey = this.encryptedKey;
      String it = encryptedKey;
      if (encryptedKey == null) {
         it = "";
      }

      return it;
   }

   /**
    * The empty set made for a missing list is new on each call and is never stored, so entries
    * added to it are lost.
    */
   public final HashSet<String> getQrExclusiveUrlList() {
      HashSet<String> qrExclusiveUrlList = this.qrExclusiveUrlList;
      HashSet<String> it = qrExclusiveUrlList;
      if (qrExclusiveUrlList == null) {
         it = new HashSet<>();
      }

      return it;
   }

   /**
    * Returns the raw Integer flag, not a boolean; an absent value reads as 0.
    */
   public final Integer isForceUpdate() {
      Integer it = this.isForceUpdate;
      return it != null ? it : 0;
   }
}
