package com.hd.wallpaperappsstation.utils;

public class Const {
    /**
     * Prefix for relative image paths, joined by plain string concatenation.
     */
    public static String BASE_URL = "http://images.example/Rangoli/rangoli_images/";
    /**
     * Root of the web API (info.php), on the host of BASE_URL.
     */
    public static String API_URL = "http://images.example/Rangoli/";

}
