/*
 * Common base for the app's data objects: it makes them Serializable, declares AdRewardListener,
 * and adds list-display state. viewType says which kind of row an item is, and the isType
 * predicates test it. The text, dp height, selection and page-id fields configure those rows, and
 * each default is set where the field is declared.
 */
package com.belnelin.huluz.entity;

import com.belnelin.huluz.listener.AdRewardListener;

import java.io.Serializable;

public class BaseEntity implements Serializable, AdRewardListener {
    /**
     * Public and inherited by subclasses that don't declare their own, so changing it stops
     * previously serialised instances of those classes from deserialising.
     */
    public static final long serialVersionUID = 1L;

    public int viewType = 0; //0:新闻普通item 1:空视图 2:加载更多 4:首次加载 6:没有更多了

    /**
     * Each isType method is one equality check on viewType, so at most one is true for a given
     * value and none is true for a value such as 3.
     */
    public boolean isTypeNormal() {
        return viewType == 0;
    }

    public boolean isTypeNothing() {
        return viewType == 1;
    }

    public boolean isTypeLoadingMore() {
        return viewType == 2;
    }

    public boolean isTypeFirstLoad() {
        return viewType == 4;
    }

    public boolean isTypeSeeMore() {
        return viewType == 5;
    }

    public boolean isTypeNoMore() {
        return viewType == 6;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public int getViewType() {
        return viewType;
    }

    /**
     * Returned by getNothingText until setNothingText replaces it.
     */
    private String _nothingText = "没有数据";

    public String getNothingText() {
        return _nothingText;
    }

    public void setNothingText(String s) {
        _nothingText = s;
    }

    private String _loadingText = "正在加载";

    public String getLoadingText() {
        return _loadingText;
    }

    public void setLoadingText(String s) {
        _loadingText = s;
    }

    /**
     * Each of the three heights is in dp and defaults to 100 on its own.
     */
    private int _loadingHeightDp = 100;

    public int getLoadingHeightDp() {
        return _loadingHeightDp;
    }

    public void setLoadingHeightDp(int i) {
        _loadingHeightDp = i;
    }

    private int _nothingHeightDp = 100;

    public int getNothingHeightDp() {
        return _nothingHeightDp;
    }

    public void setNothingHeightDp(int i) {
        _nothingHeightDp = i;
    }

    private int _firstloadHeightDp = 100;

    public int getFirstLoadHeightDp() {
        return _firstloadHeightDp;
    }

    public void setFirstLoadHeightDp(int i) {
        _firstloadHeightDp = i;
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Page identifier; it stays 0 if never set.
     */
    private int _idForPage;

    public void setIdForPage(int pageId) {
        _idForPage = pageId;
    }

    public int getIdForPage() {
        return _idForPage;
    }

    /**
     * Subclasses that declare their own jumpData hide this field, so a reference typed as
     * BaseEntity reads this one, not the subclass's.
     */
    public String jumpData;
}
