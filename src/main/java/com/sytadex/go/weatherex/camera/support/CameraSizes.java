/*
 * Picks a camera size from candidate width-height pairs. It drops pairs whose aspect ratio differs
 * from the requested one by more than about 5%, and pairs outside a pixel-count range. It then
 * takes the first survivor, so the caller's list order decides among matches. selectBest uses 1.5
 * to 3.5 million pixels, and the rounded variant uses 0.3 to 3 million. It also finds a size's
 * index and tests a focus mode.
 */
package com.sytadex.go.weatherex.camera.support;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraSizes 
{
    private static final String[] EMPTY_VALUES = new String[] { "" };
    
    /**
     * Entries are removed through the iterator, so the caller's list itself shrinks.
     */
    private static void removeUnmatchedRatio(List<Point> sizes, int width, int height) 
    {
        final Iterator<Point> iter = sizes.iterator();
        while(iter.hasNext()) 
        {
            final Point p = iter.next();
            if(!matchesRatio(p, width, height)) 
            {
                iter.remove();
            }
        }
    }
    
    private static void removeOutOfPixelRange(List<Point> sizes, int headPixelNum, int tailPixelNum) 
    {
        final Iterator<Point> iter = sizes.iterator();
        while(iter.hasNext()) 
        {
            final Point p = iter.next();
            final int pixels = p.x * p.y;
            // Both bounds are inclusive: 1920x1080 = 2,073,600 pixels passes the 1.5 to 3.5
            // million range, while 1280x720 = 921,600 fails it.
            if(pixels > tailPixelNum || pixels < headPixelNum) 
            {
                iter.remove();
            }
        }
    }

    /**
     * The ratio floats are truncated to int, so 1.777 becomes 1; whole numbers such as 16 and 9
     * keep their meaning.
     */
    public static Point selectBest(List<Point> sizes, float ratioWidth, float ratioHeight)
    {
        return selectBestPoint(sizes, (int)ratioWidth, (int)ratioHeight);
    }
    
    public static Point selectBestPoint(List<Point> sizes, int ratioWidth, int ratioHeight) 
    {
        removeUnmatchedRatio(sizes, ratioWidth, ratioHeight);
        removeOutOfPixelRange(sizes, 1500000, 3500000);
        // The result is an element of the filtered list, or null when nothing survives either
        // filter.
        return (sizes.size() > 0 ? sizes.get(0) : null);
    }
    
    public static Point selectBestSize(Camera.Size[] sizes, float ratioW, float ratioH) 
    {
        final List<Point> points = new ArrayList<Point>();
        for(int i = 0; i < sizes.length; i++) 
        {
            points.add(new Point(sizes[i].width, sizes[i].height));
        }
        return selectBest(points, ratioW, ratioH);
    }
    
    private static Point selectBestFromPoints(ArrayList<Point> sizes, int ratioWidth, int ratioHeight) 
    {
        removeUnmatchedRatio(sizes, ratioWidth, ratioHeight);
        removeOutOfPixelRange(sizes, 300000, 3000000);
        return (sizes.size() > 0 ? sizes.get(0) : null);
    }
    
    public static Point selectBestSizeRounded(Camera.Size[] sizes, float ratioW, float ratioH) 
    {
        final ArrayList<Point> points = new ArrayList<Point>();
        for(int i = 0; i < sizes.length; i++) 
        {
            points.add(new Point(sizes[i].width, sizes[i].height));
        }
        return selectBestFromPoints(points, (int) ratioW, (int) ratioH);
    }
    
    /**
     * Matches width and height exactly and returns -1 when no size matches.
     */
    public static int indexOfSize(Camera.Size[] sizes, Point p) 
    {
        for (int i = 0; i < sizes.length; ++i) 
        {
            if(sizes[i].width == p.x && sizes[i].height == p.y) 
            {
                return i;
            }
        }
        
        return -1;
    }
    
    /**
     * True only for infinity focus on any device whose model differs, ignoring case, from the one
     * string excluded here.
     */
    public static boolean isInfinityFocus(String focusMode) 
    {
        return Camera.Parameters.FOCUS_MODE_INFINITY.equals(focusMode) 
                && !"st18i".equalsIgnoreCase(Build.MODEL);
    }
    
    private static boolean matchesRatio(Point size, int matchW, int matchH) 
    {
        final float expectedRatio = (matchW * 1.0F) / (matchH * 1.0F);
        final float actualRatio = (size.x * 1.0F) / (size.y * 1.0F);
        float thisRatio = 0.0F;
        // Dividing the smaller ratio by the larger gives a score up to 1. Requesting 16:9 with
        // 1920x1080 scores 1. A 4:3 size scores 1.333/1.777 = 0.75 and is dropped.
        if(expectedRatio > actualRatio) 
        {
            thisRatio = actualRatio / expectedRatio;
        } 
        else 
        {
            thisRatio = expectedRatio / actualRatio;
        }
        return thisRatio > 0.95F;
    }
}
