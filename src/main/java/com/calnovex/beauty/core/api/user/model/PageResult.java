/*
 * Carries one page of results: paging counts plus item, tag and URL string lists.
 */
package com.calnovex.beauty.core.api.user.model;

import java.util.ArrayList;
import java.util.List;

public class PageResult {
    public int page;
    public int pageSize;
    public int total;

    public List<String> items;
    public List<String> tags;
    public List<String> urls;

    /**
     * Lists start empty rather than null, so callers can append at once.
     */
    public PageResult() {
        this.items = new ArrayList();
        this.tags = new ArrayList();
        this.urls = new ArrayList();
    }
}
