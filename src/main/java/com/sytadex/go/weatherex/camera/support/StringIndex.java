/*
 * Looks up strings in arrays by exact equals, with a fallback that compares them as floats, plus a
 * membership test built on the exact match.
 */
package com.sytadex.go.weatherex.camera.support;

public class StringIndex
{
    /**
     * Not final, so any code can reassign it.
     */
    public static int NOT_FOUND = -1;
    
    public static int indexOf(String[] array, String value)
    {
        if (value != null && array != null)
        {
            for (int i = 0; i < array.length; i++)
            {
                if (value.equals(array[i]))
                {
                    return i;
                }
            }
        }
        
        return NOT_FOUND;
    }
    
    public static int indexOfOrNumeric(String[] array, String value)
    {
        // The exact match runs first, so "1.0" finds "1" only through the numeric fallback.
        int index = indexOf(array, value);
        
        if (index < 0)
        {
            index = indexOfNumeric(array, value);
        }
        
        return index;
    }
    
    public static int indexOfNumeric(String[] array, String value)
    {
        if (value != null && array != null)
        {
            // Any string that does not parse, or a null entry reached before a match, throws
            // inside this try. The trace is printed and the search returns NOT_FOUND, so
            // {"auto","1"} never finds "1.0".
            try
            {
                final float f = Float.parseFloat(value);
                for (int i = 0; i < array.length; i++)
                {
                    final float n = Float.parseFloat(array[i]);
                    if (n == f)
                    {
                        return i;
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        
        return NOT_FOUND;
    }
    
    public static boolean containsValue(String[] array, String value)
    {
        // A null array or value gives false.
        int index = indexOf(array, value);
        return (index > NOT_FOUND);
    }
}
