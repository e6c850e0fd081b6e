// Stand-in for lib_zxing (com.uuzuche.lib_zxing.DisplayUtil): the screen size ZXingLibrary.initDisplayOpinion records for the scan frame.
package com.uuzuche.lib_zxing;

public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;
}
