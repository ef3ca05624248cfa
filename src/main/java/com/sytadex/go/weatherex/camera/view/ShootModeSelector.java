/*
 * Holds the ShootMode enum, whose constants each pair a display name with an integer index;
 * getName(int) looks a name up by index.
 */
package com.sytadex.go.weatherex.camera.view;

public class ShootModeSelector {

  public static enum ShootMode
  {
    NORMAL("NORMAL", 0),
    BRUST("BRUST", 1),
    ANTI("ANTI", 2),
    TIMER("TIMER", 3),
    PANORAMA("PANORAMA", 4);

    private String mName;
    private int mIndex;
    
    private ShootMode(String name, int index)
    {
      mName = name;
      mIndex = index;
    }
    
    /**
     * Returns the name of the first constant whose index matches, or null if none does; getName(3)
     * gives "TIMER".
     */
    public static String getName(int index)
    {
      ShootMode[] modes = values();
      int i = modes.length;
      for (int j = 0;; j++)
      {
        String str = null;
        if (j < i)
        {
          ShootMode mode = modes[j];
          if (mode.getIndex() != index) {
            continue;
          }
          str = mode.mName;
        }
        return str;
      }
    }
    
    public String getName()
    {
      return this.mName;
    }
    
    /**
     * The setters change the shared enum constant for the whole process, so they also change later
     * getName(int) lookups.
     */
    public void setName(String name)
    {
      this.mName = name;
    }
    
    public int getIndex()
    {
      return this.mIndex;
    }
    
    public void setIndex(int index)
    {
      this.mIndex = index;
    }
  }
}
