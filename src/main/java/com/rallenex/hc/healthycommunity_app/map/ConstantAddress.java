/*
 * Keeps the located place in static strings that the whole process shares and any code may
 * overwrite. Nothing guards them, so readers see whatever the last writer stored, and the default
 * values mean that no location has been found yet.
 */
package com.rallenex.hc.healthycommunity_app.map;

/**
 * The user's current place. MapLocationControllerImpl fills provinceId, cityCode and cityName
 * from the location fix; MainActivity then looks up cityId by cityCode. Ids are the 6-digit
 * administrative division codes that AMap reports as adCode (e.g. "110000" for a province,
 * "110100" for its city).
 */
public class ConstantAddress {

    /**
     * Code of the located city; "" until a fix arrives, so nothing is looked up before it.
     */
    public static String cityCode = "";

    /**
     * Id of the current city as the server knows it; "0" (no city) until looked up. Read with
     * Integer.parseInt, so it must stay numeric.
     */
    public static String cityId = "0";

    /**
     * Starts empty and is only ever replaced by a non-empty city name taken from a fix.
     */
    public static String cityName = "";

    /**
     * Id of the current province; "0" (none) until a fix arrives. Read with Integer.parseInt.
     */
    public static String provinceId = "0";
}
