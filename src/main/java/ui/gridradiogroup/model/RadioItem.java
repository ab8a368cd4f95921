/*
 * Data for one grid option: a label, the view id and initial checked state. GridRadioGroup itself
 * reads only these three, while order and description are carried for callers and factories.
 */
package ui.gridradiogroup.model;

public class RadioItem {

    /** RadioButton Tab 文字 */
    public String text;

    /** RadioButton Id */
    public int id;

    /** RadioButton 顺序 */
    public int order;

    public String description;

    /** RadioButton 是否选中 */
    public boolean checked;

    public RadioItem(String text, int id, int order, String description, boolean checked) {
        super();
        this.text = text;
        this.id = id;
        this.order = order;
        this.description = description;
        this.checked = checked;
    }
}
