package com.obrinor.weconexbaselibrary.db;

import java.util.List;

/**
 * 数据库操作工具
 *
 */
public interface DatabaseOperator {
    /**
     * 查询数据，分页查询
     *
     * @param clazz      查询的对象class
     * @param rows       返回记录的集合
     * @param page       页数
     * @param rowCount   每页的条数
     * @param condition  查询的条件
     * @param <T>        查询的对象
     * @return 是否还有下一页
     */
    <T> boolean queryPage(Class<T> clazz, List<T> rows, int page,
                          int rowCount, String... condition);

    /**
     * 查询符合条件的第一个数据
     *
     * @param clazz     查询的对象class
     * @param condition 查询条件
     */
    <T> T queryFirst(Class<T> clazz, String... condition);

    /**
     * 查询所有符合条件的数据
     */
    <T> List<T> queryList(Class<T> clazz, String... condition);

    /**
     * 添加数据
     */
    void add(Object entities);

    /**
     * 删除数据
     */
    <T> void delete(Class<T> clazz, String... condition);

    /**
     * 执行语句, with a value for each ? in it
     */
    void execSQL(String sql, Object... bindArgs);
}
