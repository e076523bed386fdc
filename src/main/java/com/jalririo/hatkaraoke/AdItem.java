/*
 * Holds one advertised app entry read from a JSON object: a name, description, image URL, package
 * name and a status number. The values are exposed only through getters, so they stay fixed once
 * the object is built.
 */
package com.jalririo.hatkaraoke;

import org.json.JSONObject;

public final class AdItem {
    private String name         = "";
    private String desc         = "";
    private String imageUrl     = "";
    private String packageName  = "";
    private int statusId        = 0;

    /**
     * Leaves every string empty and the status at 0.
     */
    public AdItem(){}

    /**
     * A missing key gives an empty string or 0, because optString and optInt fall back to those
     * defaults.
     */
    public AdItem(JSONObject json){
        this.name = json.optString("Name");
        this.desc = json.optString("Desc");
        this.imageUrl = json.optString("ImageUrl");
        this.packageName = json.optString("PackageName");
        this.statusId = json.optInt("StatusId");
    }

    public final String getName() {
        return name;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final int getStatusId() {
        return statusId;
    }
}
