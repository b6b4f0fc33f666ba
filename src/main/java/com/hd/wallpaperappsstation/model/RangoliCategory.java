/*
 * One image as a path under Const.BASE_URL, Serializable for Intent extras.
 */
package com.hd.wallpaperappsstation.model;

import java.io.Serializable;

public class RangoliCategory implements Serializable {
    private String img_small;

    public String getImg_small() {
        return img_small;
    }
}
