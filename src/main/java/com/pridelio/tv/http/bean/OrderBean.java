/*
 * Carries one payment order: total, type code, item and subject ids, payment channel, status and
 * wallet amounts, with plain accessors. Equality and hashing use only id, so hash-based
 * collections keep one entry per id. toString prints the core order fields but leaves out
 * headimgurl, name, subjectcourseid, baseqb, sumqb, info and otherResult.
 */
package com.pridelio.tv.http.bean;

import java.io.Serializable;
import java.util.Map;

public class OrderBean implements Serializable {
    /**
     * Must stay unchanged for previously serialized orders to deserialize.
     */
    private static final long serialVersionUID = 7557808933660624480L;
    /**
     * Kept as a double, so fractional totals such as 0.1 are stored as binary approximations.
     */
    private double total;// 总价格
    private String ids;// 课程结合
    /**
     * A String code; per the field comments, the meaning of subjectid depends on it, and nothing
     * here checks that the two agree.
     */
    private String type; // 类型 1 视频 2 公开课 3 项目(bizId路线id subjectId 项目id) 4 TV会员 5 影视课
    private String subjectid;// 如果type为1,则 bizid 为课程id, 为3,则为项目id
    private String updatetime;// 更新时间
    private String headimgurl; // 支付时右上角，课程会员用户头像（用户头像，pcimgurl ）
    private String serialnum;// 流水号
    private String state;// 订单状态
    private String deletestate;// 逻辑删除状态 0 正常 4 删除 5 禁用
    private String id;// id
    private String uid;// 用户id
    private String licenses;
    private String createtime;// 创建时间
    /**
     * Also a String code; unset it is null, which is distinct from the -1 code listed for not
     * chosen.
     */
    private String paytype;// -1 未选择 1 支付宝 2 微信 3 模拟支付 4 银联
    private Map otherResult;
    /**
     * baseqb and sumqb are ints and read 0 when unset, so an order built without wallet data looks
     * the same as one that used none.
     */
    private int baseqb; // 支付时使用的钱包基本数量
    private int sumqb; // 支付时使用的钱包购买数量
    private String info;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSubjectcourseid() {
        return subjectcourseid;
    }

    public void setSubjectcourseid(String subjectcourseid) {
        this.subjectcourseid = subjectcourseid;
    }

    /**
     * Declared between accessor groups; position has no effect on Java field access.
     */
    private String subjectcourseid; // 支付完成回调结果中的bizld: 课程中必含有路线id：subjectId (项目(years)id ,路线id和课程id都可以用这个字段查找)

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Object getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(String serialnum) {
        this.serialnum = serialnum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public Object getLicenses() {
        return licenses;
    }

    public void setLicenses(String licenses) {
        this.licenses = licenses;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getDeletestate() {
        return deletestate;
    }

    public void setDeletestate(String deletestate) {
        this.deletestate = deletestate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * Compares ids only, so two orders with the same id and different states are equal; two orders
     * without an id are equal too. hashCode follows it.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (!(o instanceof OrderBean))
            return false;

        OrderBean orderBean = (OrderBean) o;

        // A non-null id compares by String.equals, so the same text held in different String
        // objects still matches.
        return id == null ? orderBean.id == null : id.equals(orderBean.id);

    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, matching equals, where all id-less orders are equal; every such
        // order lands in the same hash bucket.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Like every field except id, name plays no part in equals or hashCode, so changing it never
     * changes equality.
     */
    private String name; // 用于显示订单名

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "OrderBean{" +
                "createtime='" + createtime + '\'' +
                ", serialnum='" + serialnum + '\'' +
                ", type='" + type + '\'' +
                ", subjectid='" + subjectid + '\'' +
                ", uid='" + uid + '\'' +
                ", total=" + total +
                ", licenses='" + licenses + '\'' +
                ", ids='" + ids + '\'' +
                ", deletestate='" + deletestate + '\'' +
                ", id='" + id + '\'' +
                ", state='" + state + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", paytype='" + paytype + '\'' +
                '}';
    }

    public int getBaseqb() {
        return baseqb;
    }

    public void setBaseqb(int baseqb) {
        this.baseqb = baseqb;
    }

    public int getSumqb() {
        return sumqb;
    }

    public void setSumqb(int sumqb) {
        this.sumqb = sumqb;
    }
}
