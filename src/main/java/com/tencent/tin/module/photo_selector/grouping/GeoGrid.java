/*
 * Maps a longitude/latitude pair to a cell of a grid laid over the whole globe in arc seconds,
 * numbering cells row by row from the north-west corner.
 */
package com.tencent.tin.module.photo_selector.grouping;

import com.tencent.tin.module.photo_selector.config.PhotoSelectorConfig;

public class GeoGrid {
    public static final GeoGrid DEFAULT = new GeoGrid(PhotoSelectorConfig.getPageSize());
    int columns;
    int rows;

    // Bounds are in arc seconds
    private int minLongitude = -648000;
    private int maxLongitude = 648000;
    private int minLatitude = -324000;
    private int maxLatitude = 324000;
    private int longitudeRange = this.maxLongitude - this.minLongitude;
    private int latitudeRange = this.maxLatitude - this.minLatitude;
    private int cellSize;

    public GeoGrid(int cellSize) {
        this.cellSize = cellSize;
        init();
    }

    private void init() {
        this.minLongitude = -648000;
        this.maxLongitude = 648000;
        this.minLatitude = -324000;
        this.maxLatitude = 324000;
        this.longitudeRange = this.maxLongitude - this.minLongitude;
        this.latitudeRange = this.maxLatitude - this.minLatitude;
        // A cell size of 3600 (one degree) gives 360 columns and 180 rows.
        this.columns = (int) Math.ceil((this.longitudeRange * 1.0d) / this.cellSize);
        this.rows = (int) Math.ceil((this.latitudeRange * 1.0d) / this.cellSize);
    }

    public int getCellIndex(double d, double d2) {
        // d is used as longitude and d2 as latitude: with one-degree cells, d = 10.5 and d2 = 20
        // give column 190 and row 70, so the index is 70 * 360 + 190 = 25390.
        return (toArcSeconds((d + 180.0d) % 360.0d) / this.cellSize) + (toArcSeconds((90.0d - d2) % 180.0d) / this.cellSize * this.columns);
    }

    private int toArcSeconds(double d) {
        int degrees = (int) d;
        int minutes = (int) ((d - degrees) * 60.0d);
        // Each part is truncated toward zero, so fractions of a second are dropped.
        return (degrees * 3600) + (minutes * 60) + ((int) ((((d - degrees) * 60.0d) - minutes) * 60.0d));
    }
}
