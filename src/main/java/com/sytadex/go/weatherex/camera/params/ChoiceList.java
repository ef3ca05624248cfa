/*
 * Builds option lists from Android string-array resources, keeping only entries whose value
 * appears in a given supported list. Each factory walks the resource arrays by index and tests
 * membership with StringIndex.containsValue. The kept titles go into the inherited values and the
 * kept values into items, in resource order rather than supported-list order.
 */
package com.sytadex.go.weatherex.camera.params;

import android.content.Context;
import android.content.res.Resources;

import com.sytadex.go.weatherex.camera.support.StringIndex;

import java.util.LinkedList;
import java.util.List;

public class ChoiceList extends StringValues 
{
    /**
     * Held alongside the inherited values array; the factories store value strings here.
     */
    public final Object[] items;
    
    /**
     * Marker for no selection; it is not final, so any code can reassign it.
     */
    public static int UNSELECTED = -1;
    
    public ChoiceList(String[] values, Object[] items)
    {
        super(values);
        this.items = items;
    }
    
   
    /**
     * The two resources are read as parallel arrays. For example, titles {Auto, Daylight} with
     * values {auto, daylight} and supported {daylight} yields values {Daylight} and items
     * {daylight}.
     */
    public static ChoiceList fromTitlesAndValues(int title, int values, String[] supported, Context context)
    {
        Resources res = context.getResources();
        String[] titles = res.getStringArray(title);
        String[] vals = res.getStringArray(values);
        final List<String> newTitles = new LinkedList<String>();
        final List<String> newValues = new LinkedList<String>();
        
        // The loop runs over the title count, so the values resource needs at least that many
        // entries.
        for (int i = 0; i < titles.length; i++)
        {
            if (StringIndex.containsValue(supported, vals[i]))
            {
                newTitles.add(titles[i]);
                newValues.add(vals[i]);
            }
        }
        
        return new ChoiceList(newTitles.toArray(new String[newTitles.size()]), newValues.toArray(new String[newValues.size()]));
    }

    /**
     * Only the values resource is read here, and each kept value lands in items.
     */
    public static ChoiceList fromValues(int values, String[] valueList, Context context)
    {
        String[] vals = context.getResources().getStringArray(values);
        final List<String> newTitles = new LinkedList<String>();
        final List<String> newValues = new LinkedList<String>();
        
        for (int i = 0; i < vals.length; i++)
        {
            if (StringIndex.containsValue(valueList, vals[i]))
            {
                newValues.add(vals[i]);
            }
        }
        
        return new ChoiceList(newTitles.toArray(new String[newTitles.size()]), newValues.toArray(new String[newValues.size()]));
    }
    
    public static ChoiceList fromTitlesAndValuesPaired(int title, int values, String[] valueList, Context context)
    {
        String[] titles = context.getResources().getStringArray(title);
        String[] vals = context.getResources().getStringArray(values);
        List<String> newTitles = new LinkedList<String>();
        List<String> newValues = new LinkedList<String>();
        
        // Here the loop runs over the value count, so the titles resource needs at least that many
        // entries.
        for (int i = 0; i < vals.length; i++)
        {
            if (StringIndex.containsValue(valueList, vals[i]))
            {
                newTitles.add(titles[i]);
                newValues.add(vals[i]);
            }
        }
        
        return new ChoiceList(newTitles.toArray(new String[newTitles.size()]), newValues.toArray(new String[newValues.size()]));
    }
}
