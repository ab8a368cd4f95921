/*
 * Maps one stored bus card row to table_buscard through the library's DbTable and DbColumn
 * annotations, with cardNO flagged as the primary key.
 */
package com.obrinor.justgo.lib.entity;

import com.obrinor.weconexbaselibrary.db.annotion.DbColumn;
import com.obrinor.weconexbaselibrary.db.annotion.DbTable;

@DbTable(tableName = "table_buscard")
public class BusCardDb {
    // 市民卡卡bin号
    @DbColumn
    public String cardBinNum;
    /**
     * The primary-key flag sits on cardNO, not on cardBinNum.
     */
    @DbColumn(isPrimaryKey = true)
    // 市民卡卡号
    public String cardNO;
    // 城市代码
    @DbColumn
    public String cityCode;
    // 所属城市
    @DbColumn
    public String cityName;
}
