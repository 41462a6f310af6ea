package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device service that can't be had here): one located
 * place, as LocationClient reports it. Address parts are null when the option did not ask for them.
 */
public class BDLocation {
    private final String province;
    private final String city;
    private final String district;
    private final String street;

    BDLocation(String province, String city, String district, String street) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return province == null ? null : province + city + district + street;
    }
}
