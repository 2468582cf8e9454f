// Stand-in for the Baidu search SDK's PoiInfo (com.baidu.mapapi.search.core), which no registry here serves.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * A place: name, address, position and distance in metres.
 */
public class PoiInfo implements Parcelable {
    public String name;
    public String address;
    public LatLng location;
    public int distance;

    public PoiInfo() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these five fields cross the parcel here; the SDK's PoiInfo carries more, such as
        // uid and city.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(location.latitude);
        dest.writeDouble(location.longitude);
        dest.writeInt(distance);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo info = new PoiInfo();
            info.name = in.readString();
            info.address = in.readString();
            info.location = new LatLng(in.readDouble(), in.readDouble());
            info.distance = in.readInt();
            return info;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
