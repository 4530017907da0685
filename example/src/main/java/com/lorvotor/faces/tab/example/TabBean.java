package com.lorvotor.faces.tab.example;

import com.lorvotor.faces.tab.component.TabItem;
import com.lorvotor.faces.tab.event.SelectTabItemEvent;

import java.io.Serializable;

/**
 * The example pages' bean: the values of the inputs on the tabs, the bound tab properties, and a
 * record of the selections that the tab view's selectTabItemListener reported.
 */
public class TabBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String city;
    private String year;
    private String note;
    private String selections = "";

    /**
     * The tab view's selectTabItemListener: records the item, the view and whether the item is
     * already selected.
     */
    public void tabSelected(SelectTabItemEvent event) {
        TabItem item = event.getTabItem();
        selections += item.getId() + "@" + event.getComponent().getId() + (item.isSelected() ? " selected;" : " unselected;");
    }

    public String getSelections() {
        return selections;
    }

    public String getViewStyle() {
        return "width: 40em";
    }

    public String getDetailsStyle() {
        return "font-style: italic";
    }

    public boolean isArchiveDisabled() {
        return true;
    }

    public String getLabelConverter() {
        return "javax.faces.Number";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
