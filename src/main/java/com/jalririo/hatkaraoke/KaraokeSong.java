/*
 * Models one karaoke song built from a JSON object: id, title, artist and a YouTube video id, from
 * which thumbnail and preview image URLs are derived. It also carries per-song ad state (two flags
 * and an attached NativeAd), so a list can track which rows have shown an ad or had one clicked.
 */
package com.jalririo.hatkaraoke;

import com.facebook.ads.NativeAd;

import org.json.JSONObject;

public final class KaraokeSong {
    private int songId;
    private String songTitle;
    private String thumbnailUrl;
    private String previewUrl;
    private String artist;
    private String youtubeLink;
    private boolean adShown;
    private boolean adClicked;
    private NativeAd nativeAd;

    /**
     * Leaves the strings and the ad null, the id 0 and both flags false until the setters or build
     * methods are called; the image URLs stay null here.
     */
    public KaraokeSong() {

    }

    /**
     * A missing key yields "" or 0 from optString and optInt. Any other exception is printed, and
     * the object keeps whatever fields were set before it.
     */
    public KaraokeSong(JSONObject json) {
        try {
            songId        = json.optInt("SongId");
            songTitle     = json.optString("SongTitle");
            artist        = json.optString("Artist");
            youtubeLink   = json.optString("LinkYoutube");

            buildWatchUrl(json.optString("LinkYoutube"));
            buildThumbnailUrl(json.optString("LinkYoutube"));
            buildPreviewUrl(json.optString("LinkYoutube"));

        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void buildWatchUrl(String videoId) {
        String url = "https://www.youtube.com/watch?v=" + videoId;
    }

    public final String getSongTitle() {
        return songTitle;
    }

    public final void setSongTitle(String aSongTitle) {
        this.songTitle = aSongTitle;
    }

    public final int getSongId() {
        return songId;
    }

    public final void setSongId(int aSongId) {
        this.songId = aSongId;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final void buildThumbnailUrl(String videoId) {
        // The base comes from the system property hatkaraoke.image.url, falling back to the
        // YouTube image host. It must end in a slash, because "vi/" is appended directly. Example:
        // id abc with the default base ends in vi/abc/default.jpg.
        this.thumbnailUrl = System.getProperty("hatkaraoke.image.url", "https://i.ytimg.com/") + "vi/" + videoId + "/default.jpg";
    }

    public final String getArtist() {
        return artist;
    }

    public final void setArtist(String artist) {
        this.artist = artist;
    }

    public final String getYoutubeLink() {
        return youtubeLink;
    }

    public final void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public final String getPreviewUrl() {
        return previewUrl;
    }

    public final void buildPreviewUrl(String videoId) {
        // Uses the same base as the thumbnail; for id abc the URL ends in vi/abc/0.jpg.
        this.previewUrl = System.getProperty("hatkaraoke.image.url", "https://i.ytimg.com/") + "vi/" + videoId + "/0.jpg";
    }

    public final boolean isAdShown() {
        return adShown;
    }

    public final void markAdShown(boolean adShown) {
        this.adShown = true;
    }

    public final boolean isAdClicked() {
        return adClicked;
    }

    public final void markAdClicked(boolean adClicked) {
        this.adClicked = true;
    }

    public final NativeAd getNativeAd() {
        return nativeAd;
    }

    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
