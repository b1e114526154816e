/*
 * Holds a song's name, artist and album. The setters replace missing or placeholder values with
 * defaults, so no field is ever null and equals can compare them directly.
 */
package com.tencent.miniqqmusic.basic.util;

public class SongInfo2 {
    private String name = "";

    private String artist = "未知歌手";

    private String album = "未知专辑";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Example: "  <unknown> " trims to "<unknown>" and becomes "". A real name is stored
        // untrimmed.
        if (name == null || name.trim().length() == 0 || name.trim().equals("unknown") || name.trim().equals("<unknown>")) {
            this.name = "";
        } else {
            this.name = name;
        }
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        if (artist == null || artist.trim().length() == 0 || artist.trim().equals("unknown") || artist.trim().equals("<unknown>")) {
            // Null, blank, "unknown" and "<unknown>" all map to the same default as the field
            // initializer.
            this.artist = "未知歌手";
        } else {
            this.artist = artist;
        }
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        if (album == null || album.trim().length() == 0 || album.trim().equals("unknown") || album.trim().equals("<unknown>")) {
            this.album = "未知专辑";
        } else {
            this.album = album;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof SongInfo2)) {
            return false;
        }
        SongInfo2 songInfo2 = (SongInfo2) o;
        // Equal only when all three normalized fields match exactly, case included.
        return songInfo2.name.equals(name) && songInfo2.artist.equals(artist) && songInfo2.album.equals(album);
    }

}
