/*
 * Plain holder pairing a display name with an int icon value, with no JSON or Parcel mapping.
 */
package com.valrara.dermrelief.home.datamodel;

public class HomeItemList {
    private String Name;
    private int icon;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


}
