package com.pridelio.service.model;

import java.util.List;

/**
 * 网络分页对象
 */

public interface IPageModel<T> {

    /**
     * 获取数据列表
     *
     * @return 每行数据
     */
    public List<T> getRows();

    /**
     * 是否不再加载下页
     *
     * @return true 不再加载下页
     */
    public boolean isNotLoadMore();
}
