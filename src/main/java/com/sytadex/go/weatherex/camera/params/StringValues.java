/*
 * Holds a string array by reference; ChoiceList builds on it.
 */
package com.sytadex.go.weatherex.camera.params;

public class StringValues
{
    public final String[] values;
    
    public StringValues(String[] values)
    {
        this.values = values;
    }
}
