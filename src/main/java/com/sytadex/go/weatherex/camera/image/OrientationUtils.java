/*
 * Snaps a rotation angle onto one of four quarter turns, and tests whether a sensor reading moved
 * past a threshold from the last reading.
 */
package com.sytadex.go.weatherex.camera.image;

public class OrientationUtils 
{
    public static int normalizeRotation(int rotation)
    {
        // After the remainder, each band maps one quarter turn on: 100 gives 180, 200 gives 270
        // and 300 gives 0, while 30, 330 or any negative value gives 90.
        rotation %= 360;
        if (rotation > 45 && rotation <= 135)
            rotation = 180;
        else if (rotation > 135 && rotation <= 225)
            rotation = 270;
        else if (rotation > 225 && rotation <= 315)
            rotation = 0;
        else
            rotation = 90;
        
        return rotation;
    }
    
    public static boolean isSignificantChange(float[] values, float[] lastValues, float threshold)
    {
        if (values == null || lastValues == null)
            return true;
        if (values.length != lastValues.length)
            return true;
    
        boolean changed = false;
        // Only the first three entries are compared, and any one differing by more than threshold
        // counts as a change.
        for (int i = 0; i < 3; i++)
        {
            if (Math.abs(values[i] - lastValues[i]) > threshold)
            {
                changed = true;
                break;
            }
        }
        
        return changed;
    }
}
