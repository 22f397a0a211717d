/*
 * Plain data for one dropdown entry. The four-argument constructor also sets parentId, which links
 * a right-hand item to the left-hand item with the matching id; the three-argument one leaves it
 * at 0.
 */
package com.ixrivo.hmmylib.widget.dropdown.pojo;

/**
 * 下拉列表的一项；两列联动时右列按 parentId 归到左列 id 下
 */
public class DropdownItemObject {

    public int id;
    public int parentId;
    public String text;
    public String value;

    public DropdownItemObject(int id, String text, String value) {
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public DropdownItemObject(int parentId, int id, String text, String value) {
        this(id, text, value);
        this.parentId = parentId;
    }
}
