package com.prirevik.common.virtuallist;

/** Implemented by list cells that, while a paging key is set, are only laid out and drawn when {@link #isDeferred()} returns true. */
public interface Deferrable {

    /** Return true if the cell should be shown while a paging key is set */
    boolean isDeferred();

}
