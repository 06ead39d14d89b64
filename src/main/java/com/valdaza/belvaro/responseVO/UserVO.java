/*
 * Gson-mapped user profile and login reply, extending BaseResponseVO with ids, auth and login
 * types, personal details, yes/no flags and a token. Getters substitute defaults for missing
 * values: 0 for the ids, empty strings for most text, "KR" for the country code and YES_NO_TYPE.N
 * for each yes/no flag. The auth, gender and login-type enums have no default and may be null.
 * Seven setters let the app change selected profile fields after parsing.
 */
package com.valdaza.belvaro.responseVO;

import com.google.gson.annotations.SerializedName;

import com.valdaza.belvaro.enums.AUTH_TYPE;
import com.valdaza.belvaro.enums.GENDER_TYPE;
import com.valdaza.belvaro.enums.LOGIN_TYPE;
import com.valdaza.belvaro.enums.YES_NO_TYPE;

public final class UserVO extends BaseResponseVO {
   @SerializedName("agreeId")
   private Integer agreeId;
   @SerializedName("appUserId")
   private Integer appUserId;
   @SerializedName("authCd")
   private AUTH_TYPE authCd;
   @SerializedName("birthDt")
   private String birthDt;
   @SerializedName("countryCode")
   private String countryCode;
   @SerializedName("data")
   private String data;
   @SerializedName("gender")
   private GENDER_TYPE gender;
   /**
    * Starts as an empty string, which stays when the key is absent because the class has an
    * implicit no-argument constructor that runs this initialiser; getImg still guards against
    * null, which setImg can store.
    */
   @SerializedName("img")
   private String img = "";
   @SerializedName("locationYn")
   private YES_NO_TYPE locationYn;
   @SerializedName("loginId")
   private String loginId;
   @SerializedName("loginTypeCd")
   private LOGIN_TYPE loginTypeCd;
   @SerializedName("manageChgYn")
   private YES_NO_TYPE manageChgYn;
   @SerializedName("manageYn")
   private YES_NO_TYPE manageYn;
   @SerializedName("marketingYn")
   private YES_NO_TYPE marketingYn;
   @SerializedName("nickName")
   private String nickName;
   @SerializedName("personalInfoChgYn")
   private YES_NO_TYPE personalInfoChgYn;
   @SerializedName("personalInfoYn")
   private YES_NO_TYPE personalInfoYn;
   @SerializedName("scrbDt")
   private String scrbDt;
   @SerializedName("tmpPwYn")
   private YES_NO_TYPE tmpPwYn;
   @SerializedName("token")
   private String token;

   public final Integer getAgreeId() {
      Integer it = this.agreeId;
      return it != null ? it : 0;
   }

   /**
    * Like agreeId, a missing appUserId reads as 0, so 0 cannot be told apart from a genuine id of
    * 0.
    */
   public final Integer getAppUserId() {
      Integer it = this.appUserId;
      return it != null ? it : 0;
   }

   /**
    * No default: returns null when the JSON has no authCd, so callers must handle null before
    * switching on it.
    */
   public final AUTH_TYPE getAuthCd() {
      return this.authCd;
   }

   public final String getBirthDt() {
      String birthDt = this.birthDt;
      String it = birthDt;
      if (birthDt == null) {
         it = "";
      }

      return it;
   }

   /**
    * Unlike the other text fields, a missing country code falls back to "KR" rather than an empty
    * string; the result is empty only if the server sends an empty string.
    */
   public final String getCountryCode() {
      String countryCode = this.countryCode;
      String it = countryCode;
      if (countryCode == null) {
         it = "KR";
      }

      return it;
   }

   public final String getData() {
      String data = this.data;
      String it = data;
      if (data == null) {
         it = "";
      }

      return it;
   }

   /**
    * No default: returns null when gender is absent, and setGender can also store null.
    */
   public final GENDER_TYPE getGender() {
      return this.gender;
   }

   public final String getImg() {
      String img = this.img;
      String it = img;
      if (img == null) {
         it = "";
      }

      return it;
   }

   /**
    * Each yes/no getter maps a missing flag to N; for example, JSON without locationYn makes this
    * return N, the same as an explicit N.
    */
   public final YES_NO_TYPE getLocationYn() {
      YES_NO_TYPE locationYn = this.locationYn;
      YES_NO_TYPE it = locationYn;
      YES_NO_TYPE defaultValue;
      if (locationYn == null) {
         defaultValue = YES_NO_TYPE.N;
         it = defaultValue;
      }

      return it;
   }

   public final String getLoginId() {
      String loginId = this.loginId;
      String it = loginId;
      if (loginId == null) {
         it = "";
      }

      return it;
   }

   /**
    * No default: returns null when loginTypeCd is absent; setLoginTypeCd is the only way to change
    * it after parsing.
    */
   public final LOGIN_TYPE getLoginTypeCd() {
      return this.loginTypeCd;
   }

   public final YES_NO_TYPE getManageChgYn() {
      YES_NO_TYPE manageChgYn = this.manageChgYn;
      YES_NO_TYPE it = manageChgYn;
      YES_NO_TYPE defaultValue;
      if (manageChgYn == null) {
         defaultValue = YES_NO_TYPE.N;
         it = defaultValue;
      }

      return it;
   }

   public final YES_NO_TYPE getManageYn() {
      YES_NO_TYPE manageYn = this.manageYn;
      YES_NO_TYPE it = manageYn;
      YES_NO_TYPE defaultValue;
      if (manageYn == null) {
         defaultValue = YES_NO_TYPE.N;
         it = defaultValue;
      }

      return it;
   }

   public final YES_NO_TYPE getMarketingYn() {
      YES_NO_TYPE marketingYn = this.marketingYn;
      YES_NO_TYPE it = marketingYn;
      YES_NO_TYPE defaultValue;
      if (marketingYn == null) {
         defaultValue = YES_NO_TYPE.N;
         it = defaultValue;
      }

      return it;
   }

   public final String getNickName() {
      String nickName = this.nickName;
      String it = nickName;
      if (nickName == null) {
         it = "";
      }

      return it;
   }

   public final YES_NO_TYPE getPersonalInfoChgYn() {
      YES_NO_TYPE personalInfoChgYn = this.personalInfoChgYn;
      YES_NO_TYPE it = personalInfoChgYn;
      YES_NO_TYPE defaultValue;
      if (personalInfoChgYn == null) {
         defaultValue = YES_NO_TYPE.N;
         it = defaultValue;
      }

      return it;
   }

   public final YES_NO_TYPE getPersonalInfoYn() {
      YES_NO_TYPE personalInfoYn = this.personalInfoYn;
      YES_NO_TYPE it = personalInfoYn;
      YES_NO_TYPE defaultValue;
      if (personalInfoYn == null) {
         defaultValue = YES_NO_TYPE.N;
         it = defaultValue;
      }

      return it;
   }

   public final String getScrbDt() {
      String scrbDt = this.scrbDt;
      String it = scrbDt;
      if (scrbDt == null) {
         it = "";
      }

      return it;
   }

   /**
    * Also falls back to N, and is the only yes/no flag with a setter, so it can change after
    * parsing while the others cannot.
    */
   public final YES_NO_TYPE getTmpPwYn() {
      YES_NO_TYPE tmpPwYn = this.tmpPwYn;
      YES_NO_TYPE it = tmpPwYn;
      YES_NO_TYPE defaultValue;
      if (tmpPwYn == null) {
         defaultValue = YES_NO_TYPE.N;
         it = defaultValue;
      }

      return it;
   }

   /**
    * A missing token reads as an empty string, so callers should test for emptiness, since this
    * getter never returns null.
    */
   public final String getToken() {
      String token = this.token;
      String it = token;
      if (token == null) {
         it = "";
      }

      return it;
   }

   /**
    * Setters exist only for birthDt, gender, img, loginId, loginTypeCd, nickName and tmpPwYn;
    * every other field is set only by parsing. A null stored here reads back from getBirthDt as an
    * empty string.
    */
   public final void setBirthDt(String birthDt) {
      this.birthDt = birthDt;
   }

   public final void setGender(GENDER_TYPE gender) {
      this.gender = gender;
   }

   /**
    * A null passed here replaces the initial empty string, and getImg turns it back into an empty
    * string on read.
    */
   public final void setImg(String img) {
      this.img = img;
   }

   /**
    * A null login id reads back from getLoginId as an empty string, so storing null cannot make
    * that getter return null.
    */
   public final void setLoginId(String loginId) {
      this.loginId = loginId;
   }

   public final void setLoginTypeCd(LOGIN_TYPE loginTypeCd) {
      this.loginTypeCd = loginTypeCd;
   }

   /**
    * As with the other string setters, null is accepted and getNickName reads it back as an empty
    * string.
    */
   public final void setNickName(String nickName) {
      this.nickName = nickName;
   }

   /**
    * Passing null makes getTmpPwYn report N again, the same as when the flag was missing from the
    * JSON.
    */
   public final void setTmpPwYn(YES_NO_TYPE tmpPwYn) {
      this.tmpPwYn = tmpPwYn;
   }
}
