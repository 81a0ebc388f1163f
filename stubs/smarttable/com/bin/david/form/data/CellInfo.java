// Stand-in for SmartTable (com.bin.david.form), which no registry serves: what a cell format is told
// about the cell: b is its row, d its column, e its text.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo {
    public int b;
    public Column d;
    public String e;

    public CellInfo(int row, Column column, String value) {
        this.b = row;
        this.d = column;
        this.e = value;
    }
}
