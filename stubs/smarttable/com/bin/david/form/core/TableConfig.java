// Stand-in for SmartTable (com.bin.david.form), which no registry serves: the table's display settings.
package com.bin.david.form.core;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;

public class TableConfig {

    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showTableTitle = true;
    boolean showColumnTitle = true;
    ICellBackgroundFormat<CellInfo> contentCellBackgroundFormat;

    /** Whether the column letters (A, B, ...) are drawn above the table. */
    public TableConfig Q(boolean show) {
        showXSequence = show;
        return this;
    }

    /** Whether the row numbers are drawn left of the table. */
    public TableConfig R(boolean show) {
        showYSequence = show;
        return this;
    }

    /** Whether the table's name is drawn above it. */
    public TableConfig S(boolean show) {
        showTableTitle = show;
        return this;
    }

    /** Whether the column names are drawn above the rows. */
    public TableConfig T(boolean show) {
        showColumnTitle = show;
        return this;
    }

    /** Background and text colour of the content cells. */
    public TableConfig O(ICellBackgroundFormat<CellInfo> format) {
        contentCellBackgroundFormat = format;
        return this;
    }
}
