package com.lorvotor.faces.shared.smartrefresh;

import javax.faces.context.FacesContext;

/**
 * Tells smart-refresh requests, which the client script sends to refresh one component of a page
 * in place, from the others.
 */
public class SmartRefreshManager {

    /** The request parameter that marks a smart-refresh request; its value is the refreshed component's client id. */
    public static final String SMART_REFRESH_PARAM = "igSmartRefresh";

    private static final SmartRefreshManager INSTANCE = new SmartRefreshManager();

    public static SmartRefreshManager getCurrentInstance() {
        return INSTANCE;
    }

    /**
     * @return true when the current request is a smart-refresh request
     */
    public boolean isSmartRefresh(FacesContext context) {
        return context.getExternalContext().getRequestParameterMap().containsKey(SMART_REFRESH_PARAM);
    }
}
