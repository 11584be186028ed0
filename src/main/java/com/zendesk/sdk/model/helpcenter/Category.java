package com.zendesk.sdk.model.helpcenter;

/**
 * A help-centre category: the top level of the help centre.
 */
public class Category {
    private Long id;
    private String name;
    private String description;
    private Integer position;

    public Category() {
    }

    public Category(Long id, String name, String description, Integer position) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.position = position;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getPosition() {
        return position;
    }
}
