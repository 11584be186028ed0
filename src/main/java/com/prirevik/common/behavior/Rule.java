package com.prirevik.common.behavior;

/**
 * A rule described by a key, title, summary, category, source and priority.
 */
public final class Rule {
    /**
     * The string fields start as null and priority starts as 0 until they are set.
     */
    private String key;
    private String title;
    private String summary;
    private String category;
    private String source;
    private int priority;

    /** Returns the identifier for this rule */
    public final String getKey() {
        return key;
    }

    /** Sets the identifier for this rule */
    public final void setKey(String newKey) {
        key = newKey;
    }

    /** Returns the title for this rule */
    public final String getTitle() {
        return title;
    }

    /** Sets the title for this rule */
    public final void setTitle(String newTitle) {
        title = newTitle;
    }

    /** Returns the human-readable summary */
    public final String getSummary() {
        return summary;
    }

    /** Sets the human-readable summary */
    public final void setSummary(String newSummary) {
        summary = newSummary;
    }

    /** Returns the category */
    public final String getCategory() {
        return category;
    }

    /** Sets the category */
    public final void setCategory(String newCategory) {
        category = newCategory;
    }

    /** Returns the source */
    public final String getSource() {
        return source;
    }
    
    /** Sets the source */
    public final void setSource(String newSource) {
        source = newSource;
    }

    /** Returns the priority */
    public final int getPriority() {
        return priority;
    }
    
    /** Sets the priority */
    public final void setPriority(int newPriority) {
        priority = newPriority;
    }
}
