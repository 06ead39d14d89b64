/*
 * Carries one log record that is built only through the constructor, which copies each of its
 * nineteen String arguments into the field of the same name. Only id has a getter; the other
 * fields stay package-private. Every value is a String, so callers pass coordinates, sequence and
 * timestamps already formatted as text.
 */
package com.valdaza.belvaro.model;

public class Log {

    String id; // 로그 ID

    String sender; // 로그 전송자

    String countryCode; // 국가 코드

    String isSuccess; // 인식 성공 여부

    String osType;

    String osVersion;

    String manufacture; // 제조사

    String device; // 기기 모델

    String appUserId; // 사용자 아이디

    String latitude; // 위도

    String longitude; // 경도

    String province; // 시도

    String city; // 시구

    String district; // 동읍면

    String fullAddress;

    String sequence;

    String locationCd; // 위치 코드

    String currentDatetime;

    String deviceUuid;

    /**
     * The parameters follow field declaration order. All nineteen are Strings, so the compiler
     * cannot catch two swapped arguments, and callers must keep this exact order.
     */
    public Log(String id, String sender, String countryCode, String isSuccess, String osType, String osVersion, String manufacture, String device, String appUserId, String latitude, String longitude, String province, String city, String district, String fullAddress, String sequence, String locationCd, String currentDatetime, String deviceUuid)
    {
        this.id = id;
        this.sender = sender;
        this.countryCode = countryCode;
        this.isSuccess = isSuccess;
        this.osType = osType;
        this.osVersion = osVersion;
        this.manufacture = manufacture;
        this.device = device;
        this.appUserId = appUserId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.fullAddress = fullAddress;
        this.sequence = sequence;
        this.locationCd = locationCd;
        this.currentDatetime = currentDatetime;
        this.deviceUuid = deviceUuid;
    }

    public final String getId() {
        return id;
    }
}
