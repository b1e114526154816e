/*
 * Reads image metadata with Android's ExifInterface. A static table, built once when the class
 * loads, maps EXIF attribute names to hexadecimal code strings. readExifMap uses that table to
 * build a code-keyed map and stores GPS latitude and longitude as signed decimal degrees.
 * getImageSize combines the EXIF orientation with a bounds-only bitmap decode to give the size as
 * displayed. A model list checked once against the device and cached in static flags makes
 * getImageSize skip the orientation read and makes isStoryCamera return false.
 */
package com.tencent.tin.common.util;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.component.network.utils.NetworkUtils2;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Pair;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ExifUtils
{
    /**
     * Log tag used when isStoryCamera catches an exception.
     */
    public static String tag = "ExifUtil";
    /**
     * Attribute name to hex code string. Filled by initTagMap from the static block and read by
     * readExifMap, whose output keys are these codes.
     */
    private static HashMap<String, String> tagCodes = new HashMap();

    /**
     * Cache for isBlockedDevice: modelChecked records that the scan ran and blockedDevice holds
     * its result.
     */
    private static boolean modelChecked = false;
    private static boolean blockedDevice = false;

    /**
     * Compared against Build.MODEL without regard to case.
     */
    private static final String[] blockedModels = { "MT788", "M9" };

    /**
     * Only the first call scans the list; later calls return the cached flag.
     */
    public static boolean isBlockedDevice()
    {
        if (!modelChecked) {
            for (String m : blockedModels) {
                if (m.equalsIgnoreCase(Build.MODEL)) {
                    blockedDevice = true;
                    break;
                }
            }
            modelChecked = true;
        }

        return blockedDevice;
    }

    /**
     * Runs when the class is initialized, so tagCodes is filled before any static method reads it.
     */
    static
    {
        initTagMap();
    }

    @SuppressLint({"InlinedApi"})
    private static void initTagMap() {
        // The keys are the names passed to ExifInterface.getAttribute in readExifMap. The Latitude
        // and Longitude codes are reused there for decimal-degree values.
        tagCodes.put("LatitudeRef", "0x0001");
        tagCodes.put("Latitude", "0x0002");
        tagCodes.put("LongitudeRef", "0x0003");
        tagCodes.put("Longitude", "0x0004");
        tagCodes.put("AltitudeRef", "0x0005");
        tagCodes.put("Altitude", "0x0006");
        tagCodes.put("TimeStamp", "0x0007");
        tagCodes.put("DateStamp", "0x001d");

        tagCodes.put("PhotometricInterpretation", "0x0106");

        tagCodes.put("Make", "0x010f");
        tagCodes.put("Model", "0x0110");
        tagCodes.put("Orientation", "0x0112");
        tagCodes.put("XResolution", "0x011a");
        tagCodes.put("YResolution", "0x011b");
        tagCodes.put("ResolutionUnit", "0x0128");
        tagCodes.put("Software", "0x0131");
        tagCodes.put("DateTime", "0x0132");
        tagCodes.put("YCbCrPositioning", "0x0213");

        tagCodes.put("ExposureTime", "0x829a");
        tagCodes.put("FNumber", "0x829d");
        tagCodes.put("ExposureProgram", "0x8822");
        tagCodes.put("ISOSpeedRatings", "0x8827");
        tagCodes.put("DateTimeOriginal", "0x9003");
        tagCodes.put("DateTimeDigitized", "0x9004");

        tagCodes.put("ShutterSpeedValue", "0x9201");
        tagCodes.put("ApertureValue", "0x9202");
        tagCodes.put("BrightnessValue", "0x9203");
        tagCodes.put("ExposureBiasValue", "0x9204");
        tagCodes.put("MaxApertureValue", "0x9205");
        tagCodes.put("MeteringMode", "0x9207");
        tagCodes.put("Flash", "0x9209");
        tagCodes.put("FocalLength", "0x920a");
        tagCodes.put("SubjectArea", "0x9214");
        tagCodes.put("SensingMethod", "0x9217");
        tagCodes.put("UserComment", "0x9286");

        tagCodes.put("SubsecTime", "0x9290");
        tagCodes.put("SubsecTimeOriginal", "0x9291");
        tagCodes.put("SubsecTimeDigitized", "0x9292");

        tagCodes.put("ColorSpace", "0xa001");
        tagCodes.put("PixelXDimension", "0xa002");
        tagCodes.put("PixelYDimension", "0xa003");

        tagCodes.put("SceneType", "0xa301");

        tagCodes.put("ExposureMode", "0xa402");
        tagCodes.put("WhiteBalance", "0xa403");
        tagCodes.put("DigitalZoomRatio", "0xa404");
        tagCodes.put("FocalLenIn35mmFilm", "0xa405");
        tagCodes.put("SceneCaptureType", "0xa406");
        tagCodes.put("GainControl", "0xa407");
        tagCodes.put("Contrast", "0xa408");
        tagCodes.put("Saturation", "0xa409");
        tagCodes.put("Sharpness", "0xa40a");

        tagCodes.put("LightSource", "0xc65a");
    }

    /**
     * Returns null when the file cannot be opened as EXIF, since the IOException is swallowed;
     * callers must check for null.
     */
    public static ExifInterface openExif(String filePath) {
        ExifInterface exif = null;
        try
        {
            exif = new ExifInterface(filePath);
        }
        catch (IOException e) {

        }

        return exif;
    }

    /**
     * Reads every attribute named in tagCodes and keeps only non-null values of at most 200 bytes
     * in the platform default charset, keyed by hex code.
     */
    public static HashMap<String, String> readExifMap(FileExifInterface exif)
    {
        HashMap map = new HashMap();
        for (String key : tagCodes.keySet()) {
            String value = exif.getAttribute(key);

            if ((value != null) && (value.getBytes().length <= 200)) {
                map.put(tagCodes.get(key), value);
            }

        }

        // The GPS coordinates are read under their GPS attribute names and stored under the
        // Latitude and Longitude codes, replacing any value the loop above stored.
        String latDMS = exif.getAttribute("GPSLatitude");
        String latRef = exif.getAttribute("GPSLatitudeRef");
        String lonDMS = exif.getAttribute("GPSLongitude");
        String lonRef = exif.getAttribute("GPSLongitudeRef");

        // Only a reference of "S" negates the latitude; any other reference, null included, leaves
        // it positive. Longitude does the same with "W". For example, "40/1,26/1,4590/100" with
        // "S" gives about -40.446083.
        if (!TextUtils.isEmpty(latDMS))
            if ("S".equals(latRef))
                map.put(tagCodes.get("Latitude"), String.valueOf(-1.D * parseDmsToDegrees(latDMS.split(","))));
            else
                map.put(tagCodes.get("Latitude"), String.valueOf(parseDmsToDegrees(latDMS.split(","))));
        if (!TextUtils.isEmpty(lonDMS)) {
            if ("W".equals(lonRef)) {
                map.put(tagCodes.get("Longitude"), String.valueOf(-1.D * parseDmsToDegrees(lonDMS.split(","))));
            } else {
                map.put(tagCodes.get("Longitude"), String.valueOf(parseDmsToDegrees(lonDMS.split(","))));
            }
        }

        return map;
    }

    /**
     * Converts up to three rational strings (degrees, minutes, seconds) to decimal degrees;
     * missing parts count as zero and a null array gives 0. Fractional degrees move into minutes
     * and fractional minutes into seconds. Then any 60 or more carries upward. For ["40.5/1"], d
     * is 40.5, so m becomes 30 and d becomes 40, and the sum is 40.5.
     */
    private static double parseDmsToDegrees(String[] dms) {
        double degree = 0.D;
        if (dms != null) {
            double d = 0.D;
            double m = 0.D;
            double s = 0.D;

            if (dms.length > 0) {
                d = parseRational(dms[0]);
            }
            if (dms.length > 1) {
                m = parseRational(dms[1]);
            }
            if (dms.length > 2) {
                s = parseRational(dms[2]);
            }

            m += (d - Math.floor(d)) * 60.D;
            d = Math.floor(d);

            s += (m - Math.floor(m)) * 60.D;
            m = Math.floor(m);

            if (s >= 60.D) {
                m += Math.floor(s / 60.D);
                s -= 60.D * Math.floor(s / 60.D);
            }

            if (m >= 60.D) {
                d += Math.floor(m / 60.D);
                m -= 60.D * Math.floor(m / 60.D);
            }

            degree = d + m / 60.D + s / 3600.D;
        }

        return degree;
    }

    /**
     * Parses "a/b" as a divided by b and a single number as itself, so "4590/100" gives 45.9.
     * Parts after the second are ignored. Empty input, unparsable numbers and a denominator whose
     * magnitude is below 0.0001 all give 0.
     */
    private static double parseRational(String rational) {
        double result = 0.D;

        if (!TextUtils.isEmpty(rational)) {
            String[] parts = rational.split("/");
            if ((parts != null) && (parts.length > 0)) {
                try
                {
                    if (parts.length == 1) {
                        result = Double.valueOf(parts[0]).doubleValue();
                    }
                    else if (!(Math.abs(Double.valueOf(parts[1]).doubleValue()) < 0.0001D))
                    {
                        result = Double.valueOf(parts[0]).doubleValue() / Double.valueOf(parts[1]).doubleValue();
                    }
                }
                catch (NumberFormatException e)
                {
                }
            }

        }

        return result;
    }

    /**
     * True only when exif is non-null, the device is not on the blocked list, the SDK version
     * reported by NetworkUtils2 is at least ECLAIR, and UserComment starts with "storycamera=".
     * Any exception while reading is logged and gives false.
     */
    public static boolean isStoryCamera(FileExifInterface exif)
    {
        boolean result = false;
        if ((exif != null) && (!isBlockedDevice()) && (NetworkUtils2.getSdkVersion() >= Build.VERSION_CODES.ECLAIR)) {
            try {
                String userComment = exif.getAttribute("UserComment");
                if ((userComment != null) && (userComment.startsWith("storycamera="))) {
                    result = true;
                }
            }
            catch (Exception e)
            {
                LogUtil.e(tag, "save exif error");
            }
        }

        return result;
    }

    public static Pair<Integer, Integer> getImageSize(String filePath)
    {
        int rotation = 0;

        int width = 0;
        int height = 0;

        try
        {
            if (!isBlockedDevice()) {
                ExifInterface exif = new ExifInterface(filePath);
                if (exif != null) {
                    // EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degrees; every other
                    // value, or a blocked device, leaves rotation at 0.
                    switch (exif.getAttributeInt("Orientation", 0))
                    {
                    case 6:
                        rotation = 90;
                        break;
                    case 3:
                        rotation = 180;
                        break;
                    case 8:
                        rotation = 270;
                        break;
                    }
                }
            }

            BitmapFactory.Options option = decodeBounds(filePath);
            // For 90 or 270 degrees the decoded dimensions are swapped, so a 4000x3000 file with
            // orientation 6 gives (3000, 4000).
            if ((rotation == 0) || (rotation == 180)) {
                width = option.outWidth;
                height = option.outHeight;
            } else {
                width = option.outHeight;
                height = option.outWidth;
            }
        } catch (IOException e) {
        } catch (Throwable e) {
        }
        // Any failure, including a null from decodeBounds, is caught, and each dimension not yet
        // set stays 0.
        return new Pair<>(width, height);
    }

    /**
     * Reads only the image dimensions into outWidth and outHeight without decoding pixels. The
     * flag is reset so the returned options can serve a full decode; any Throwable gives null.
     */
    public static BitmapFactory.Options decodeBounds(String filePath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        try
        {
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, option);
            option.inJustDecodeBounds = false;
        }
        catch (Throwable e) {
            option = null;
        }

        return option;
    }

    /**
     * Expects a map keyed by GPS attribute names such as "GPSLatitude", not the hex codes
     * readExifMap produces. All four entries must be present. latlng needs at least two slots: [0]
     * takes latitude and [1] longitude. If the longitude fails to parse, latlng[0] is already
     * written while false is returned.
     */
    public static boolean readLatLng(Map<String, String> exif, float[] latlng)
    {
        boolean hasValue = false;

        String latDMS = exif.get("GPSLatitude");
        String latRef = exif.get("GPSLatitudeRef");
        String lonDMS = exif.get("GPSLongitude");
        String lonRef = exif.get("GPSLongitudeRef");

        if ((latDMS != null) && (latRef != null) && (lonDMS != null) && (lonRef != null))
            try
            {
                latlng[0] = parseGpsCoordinate(latDMS, latRef);
                latlng[1] = parseGpsCoordinate(lonDMS, lonRef);
                hasValue = true;
            } catch (IllegalArgumentException e) {
            }
        return hasValue;
    }

    /**
     * Needs three comma-separated "num/den" parts with whitespace allowed around each number. "S"
     * or "W" negates the result, so "40/1,26/1,4590/100" with "N" gives about 40.446083 as a
     * float.
     */
    private static float parseGpsCoordinate(String dms, String ref) {
        try {
            String[] parts = dms.split(",");
            String[] pair;
            pair = parts[0].split("/");
            double degrees = Double.parseDouble(pair[0]
                    .trim())
                    / Double.parseDouble(pair[1]
                    .trim());

            pair = parts[1].split("/");
            double minutes = Double.parseDouble(pair[0]
                    .trim())
                    / Double.parseDouble(pair[1]
                    .trim());

            pair = parts[2].split("/");
            double seconds = Double.parseDouble(pair[0]
                    .trim())
                    / Double.parseDouble(pair[1]
                    .trim());

            double result = degrees + minutes / 60.0D + seconds / 3600.0D;
            if ((ref.equals("S")) || (ref.equals("W")))
                return (float)-result;
            return (float)result;
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException();
        }
        catch (ArrayIndexOutOfBoundsException e) {
        }
        // Reached when a part or its denominator is missing; both that case and a
        // NumberFormatException end as IllegalArgumentException, which readLatLng catches.
        throw new IllegalArgumentException();
    }
}
