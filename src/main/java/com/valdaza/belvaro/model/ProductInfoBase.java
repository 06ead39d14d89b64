/*
 * Product detail entry (title, value, type code, sound UUID and start time) that Android can pass
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle the five
 * fields in one fixed order, and that shared order is what lets the receiving side rebuild an
 * equal copy.
 */
package com.valdaza.belvaro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInfoBase implements Parcelable {

    /**
     * 구분 명
     */
    String DETAIL_TITLE;
    /**
     * 구분 값
     */
    String DETAIL_VAL;
    /**
     * 구분 코드. 타입 코드
     */
    String DETAIL_TYP_CD;
    /**
     * 사운드 UUID
     */
    String SOUND_UUID;
    /**
     * 시작 시간
     */
    int STRT_TIME;

    public final String getDetailTitle() {
        return DETAIL_TITLE;
    }

    public final String getDetailValue() {
        return DETAIL_VAL;
    }

    public final String getDetailTypeCode() {
        return DETAIL_TYP_CD;
    }

    public final String getSoundUuid() {
        return SOUND_UUID;
    }

    public final int getStartTime() {
        return STRT_TIME;
    }

    @Override
    public final int describeContents() { return 0;   }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Write order must stay title, value, type code, sound UUID, start time to match
        // createFromParcel; swapping two writes puts values into the wrong fields.
        dest.writeString(DETAIL_TITLE);
        dest.writeString(DETAIL_VAL);
        dest.writeString(DETAIL_TYP_CD);
        dest.writeString(SOUND_UUID);
        dest.writeInt(STRT_TIME);
    }

    /**
     * Android looks up this public static field, named exactly CREATOR, to unparcel the class;
     * renaming it breaks unmarshalling.
     */
    public final static Creator<ProductInfoBase> CREATOR = new Creator<ProductInfoBase>() {

        @Override
        public ProductInfoBase createFromParcel(Parcel in)
        {
            ProductInfoBase productInfo = new ProductInfoBase();
            productInfo.DETAIL_TITLE = in.readString();
            productInfo.DETAIL_VAL = in.readString();
            productInfo.DETAIL_TYP_CD = in.readString();
            productInfo.SOUND_UUID = in.readString();
            productInfo.STRT_TIME = in.readInt();
            return productInfo;
        }

        @Override
        public ProductInfoBase[] newArray(int size) { return new ProductInfoBase[size]; }
    };
}
