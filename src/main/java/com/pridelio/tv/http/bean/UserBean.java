/*
 * Holds the signed-in user's profile and account state as one serializable object, with plain
 * getters and setters plus a few helpers. Some getters (headimgurl, email, age, username) return
 * "" instead of null, so display code gets an empty string for a missing value. setUserBean merges
 * another instance into this one field by field: it keeps the current text value when the incoming
 * one is empty, and takes the incoming values of nine numeric fields outright. The static
 * timeFormat rewrites a "yyyy-MM-dd HH:mm:ss" timestamp into another pattern, and toString dumps a
 * subset of the fields, one string per line.
 */
package com.pridelio.tv.http.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * <h1>登录用户信息类</h1>
 */
public class UserBean implements Serializable {
    /**
     * Fixing the serial version keeps instances written by Java serialization readable after
     * compatible field changes; if this number changes, reading an older stream fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 123456789L;
    private String id;//用户id
    private String createtime;//创建时间
    private String deletestate;//是否已删除，0否，1是
    private String emailstate;//邮箱验证状态，0未验证，1已验证
    private String account;//用户名
    private String password;//密码
    private String username;//昵称
    private String phone;//手机号
    private String sex;//性别，0男，1女
    private String email;//邮箱
    private String age;//年龄
    private String address;//地址
    private String authstate;//实名更改认证状态      0未认证  1-认证成功   -1认证失败  2待审核
    private String headimgurl;//头像
    private String lastsignintime;//上次签到时间
    private String signinday;//连续签到天数
    private String idcardnegative;//身份证反面
    private String idcardpositive;//身份证正面
    private String idcardname;//身份证姓名
    private String idcardauditstate;//身份证审核
    private String paypassword;//支付密码
    /**
     * Held as a double, so balance arithmetic is binary floating point; for example 0.1 + 0.2
     * gives 0.30000000000000004. setUserBean always overwrites it with the incoming value.
     */
    private double money;//账户余额
    private String vipendtime;//vip到期时间
    private String vipstate;//vip状态
    private String wxid;//微信授权
    private String qqid;//qq授权
    private String wbid;//微博授权
    private String grade;//年级
    private String upgrade;//操作系统
    private String parentcode;//用户邀请码
    /**
     * Read through both getUsercode and getUserCode, which return this same field.
     */
    private String usercode;
    private String currentnum;//用户数量
    private String partnertype;//是否机构合作
    /**
     * score, gnum, hnum, level, groupbuylevel and groupbuycount default to 0 and are copied
     * unconditionally by setUserBean, unlike the String fields above.
     */
    private int score;
    private int gnum;
    private int hnum;
    private int level;
    private String reason;
    /**
     * state is not touched by setUserBean, so a merge keeps this bean's current value.
     */
    private int state;
    private String token;
    private int groupbuylevel;
    private int groupbuycount;


    /**
     * 企业id
     */
    private String enterpriseid;

    /**
     * 部门id
     */
    private String departmentid;
    /**
     * 0:普通用户 2：企业用户
     */
    private String isentpuser;


    /**
     * 亓豆
     */
    private double qb;

    /**
     * 身份证号
     */
    private String idCardNo;

    /**
     * 是否为秒约卡
     */
    private int isShopVip;

    /**
     * 个人宣言
     */
    private String manifesto;
    /**
     * 是否拉新人（商城）
     */
    private int isOneCodePaymentUser;
    /**
     * 是否为团购队长
     */
    private int isGroupBuyLeader;
    /**
     * usertype is copied by setUserBean only when it is non-empty. Some fields are never copied by
     * setUserBean nor printed by toString: the enterprise and department fields, isentpuser, qb,
     * idCardNo, isShopVip, manifesto, isOneCodePaymentUser and isGroupBuyLeader declared above,
     * and functionmap and microendtime below.
     */
    private String usertype;//角色

    /**
     * 功能权限
     */
    private Map<String, Object> functionmap;
    /**
     * 过期时间
     */
    private String microendtime;
    /**
     * 是否是微课用户
     */
    private int ismicro;

    /**
     * Returns the stored map reference itself, so changes a caller makes to it are seen by this
     * bean. Java serialization of the bean only succeeds if the map implementation and all its
     * values are serializable.
     */
    public Map<String, Object> getFunctionmap() {
        return functionmap;
    }

    public void setFunctionmap(Map<String, Object> functionmap) {
        this.functionmap = functionmap;
    }

    public String getEnterpriseid() {
        return enterpriseid;
    }

    public void setEnterpriseid(String enterpriseid) {
        this.enterpriseid = enterpriseid;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public String getIsentpuser() {
        return isentpuser;
    }

    public void setIsentpuser(String isentpuser) {
        this.isentpuser = isentpuser;
    }

    public double getQb() {
        return qb;
    }

    public void setQb(double qb) {
        this.qb = qb;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getIsShopVip() {
        return isShopVip;
    }

    public void setIsShopVip(int isShopVip) {
        this.isShopVip = isShopVip;
    }

    public String getManifesto() {
        return manifesto;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public int getIsOneCodePaymentUser() {
        return isOneCodePaymentUser;
    }

    public void setIsOneCodePaymentUser(int isOneCodePaymentUser) {
        this.isOneCodePaymentUser = isOneCodePaymentUser;
    }

    public int getIsGroupBuyLeader() {
        return isGroupBuyLeader;
    }

    public void setIsGroupBuyLeader(int isGroupBuyLeader) {
        this.isGroupBuyLeader = isGroupBuyLeader;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getGroupbuycount() {
        return groupbuycount;
    }

    public void setGroupbuycount(int groupbuycount) {
        this.groupbuycount = groupbuycount;
    }

    public String getAuthstate() {
        return authstate;
    }

    public void setAuthstate(String authstate) {
        this.authstate = authstate;
    }

    public String getEmailstate() {
        return emailstate;
    }

    public void setEmailstate(String emailstate) {
        this.emailstate = emailstate;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getQqid() {
        return qqid;
    }

    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public int getGnum() {
        return gnum;
    }

    public void setGnum(int gnum) {
        this.gnum = gnum;
    }

    public String getSigninday() {
        return signinday;
    }

    public void setSigninday(String signinday) {
        this.signinday = signinday;
    }

    public String getWbid() {
        return wbid;
    }

    public void setWbid(String wbid) {
        this.wbid = wbid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns "" when the field is null, so callers can pass the result straight to string
     * operations. The raw field can still be null, and that raw field is what setUserBean and
     * toString read.
     */
    public String getHeadimgurl() {
        return (null == headimgurl ? "" : headimgurl);
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getVipendtime() {
        return vipendtime;
    }

    /**
     * Static helper that does not use instance state. It trims text, parses it with the fixed
     * pattern yyyy-MM-dd HH:mm:ss and formats the resulting Date with the caller's pattern; for
     * example, format "yyyy-MM-dd" drops the time part and "HH:mm" keeps only hours and minutes. A
     * null text throws NullPointerException at trim, an invalid format pattern throws
     * IllegalArgumentException from the SimpleDateFormat constructor, and only ParseException is
     * caught.
     */
    public static String timeFormat(String text, String format) {
        text = text.trim();
        try {


            // Creating the formatters on each call means no SimpleDateFormat instance, which is
            // not thread-safe, is shared between callers. Both use the default time zone, so the
            // clock fields pass through unchanged.
            SimpleDateFormat sdfold = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdfnew = new SimpleDateFormat(format);

            // parse reads from the start of the string and can ignore trailing characters. The
            // default lenient mode rolls out-of-range fields over instead of failing: a minute
            // value of 61 becomes one minute past the next hour.
            Date date = sdfold.parse(text);
            return sdfnew.format(date);


        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and execution falls through to return
            // "", so callers see an empty string rather than an exception.
            e.printStackTrace();
        }

        return "";
    }

    public void setVipendtime(String vipendtime) {
        this.vipendtime = vipendtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUsercode() {
        return usercode;
    }

    /**
     * Returns the same field as getUsercode, so callers may use either spelling.
     */
    public String getUserCode() {
        return usercode;

    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    /**
     * Like getHeadimgurl, this maps a null email to "" while the field itself stays null.
     */
    public String getEmail() {
        return (null == email ? "" : email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdcardname() {
        return idcardname;
    }

    public void setIdcardname(String idcardname) {
        this.idcardname = idcardname;
    }

    public String getIdcardauditstate() {
        return idcardauditstate;
    }

    public void setIdcardauditstate(String idcardauditstate) {
        this.idcardauditstate = idcardauditstate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public String getPartnertype() {
        return partnertype;
    }

    public void setPartnertype(String partnertype) {
        this.partnertype = partnertype;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdcardpositive() {
        return idcardpositive;
    }

    public void setIdcardpositive(String idcardpositive) {
        this.idcardpositive = idcardpositive;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getLastsignintime() {
        return lastsignintime;
    }

    public void setLastsignintime(String lastsignintime) {
        this.lastsignintime = lastsignintime;
    }

    public int getHnum() {
        return hnum;
    }

    public void setHnum(int hnum) {
        this.hnum = hnum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVipstate() {
        return vipstate;
    }

    public void setVipstate(String vipstate) {
        this.vipstate = vipstate;
    }

    public String getIdcardnegative() {
        return idcardnegative;
    }

    public void setIdcardnegative(String idcardnegative) {
        this.idcardnegative = idcardnegative;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDeletestate() {
        return deletestate;
    }

    public void setDeletestate(String deletestate) {
        this.deletestate = deletestate;
    }

    public String getCurrentnum() {
        return currentnum;
    }

    public void setCurrentnum(String currentnum) {
        this.currentnum = currentnum;
    }

    public int getGroupbuylevel() {
        return groupbuylevel;
    }

    public void setGroupbuylevel(int groupbuylevel) {
        this.groupbuylevel = groupbuylevel;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Age is text and a null maps to "", so numeric use needs both an empty-string check and
     * parsing.
     */
    public String getAge() {
        return (null == age ? "" : age);
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * A null username comes back as "". Once the field holds text, merges through setUserBean can
     * replace it but never set it back to null or "".
     */
    public String getUsername() {
        return (null == username ? "" : username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIsmicro() {
        return ismicro;
    }

    public void setIsmicro(int ismicro) {
        this.ismicro = ismicro;
    }

    public String getMicroendtime() {
        return microendtime;
    }

    public void setMicroendtime(String microendtime) {
        this.microendtime = microendtime;
    }

    /**
     * True only when the flag is exactly 1; 0 or any other value, including the default 0 of an
     * unset field, gives false.
     */
    public boolean isChangeparentcode() {
        return (changeparentcode == 1 ? true : false);
    }

    public int getChangeparentcode() {
        return changeparentcode;
    }

    public void setChangeparentcode(int changeparentcode) {
        this.changeparentcode = changeparentcode;
    }

    /**
     * A field may be declared after the methods that use it. This one is copied unconditionally by
     * setUserBean.
     */
    private int changeparentcode;//是否能修改邀请码

    /**
     * Each string value is written after an opening quote and followed by a newline instead of a
     * closing quote, so every string field starts a new line while numeric fields run on; for
     * example, the line ", paypassword='x" is followed by ", money=5.0, vipendtime='y". Null
     * fields print as null. The output includes the password, paypassword and token values as
     * stored.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id='" + id + "\n" +
                ", createtime='" + createtime + "\n" +
                ", deletestate='" + deletestate + "\n" +
                ", emailstate='" + emailstate + "\n" +
                ", account='" + account + "\n" +
                ", password='" + password + "\n" +
                ", username='" + username + "\n" +
                ", phone='" + phone + "\n" +
                ", sex='" + sex + "\n" +
                ", email='" + email + "\n" +
                ", age='" + age + "\n" +
                ", address='" + address + "\n" +
                ", authstate='" + authstate + "\n" +
                ", headimgurl='" + headimgurl + "\n" +
                ", lastsignintime='" + lastsignintime + "\n" +
                ", signinday='" + signinday + "\n" +
                ", idcardnegative='" + idcardnegative + "\n" +
                ", idcardpositive='" + idcardpositive + "\n" +
                ", idcardname='" + idcardname + "\n" +
                ", idcardauditstate='" + idcardauditstate + "\n" +
                ", paypassword='" + paypassword + "\n" +
                ", money=" + money +
                ", vipendtime='" + vipendtime + "\n" +
                ", vipstate='" + vipstate + "\n" +
                ", wxid='" + wxid + "\n" +
                ", qqid='" + qqid + "\n" +
                ", wbid='" + wbid + "\n" +
                ", grade='" + grade + "\n" +
                ", upgrade='" + upgrade + "\n" +
                ", parentcode='" + parentcode + "\n" +
                ", usercode='" + usercode + "\n" +
                ", currentnum='" + currentnum + "\n" +
                ", partnertype='" + partnertype + "\n" +
                ", score=" + score +
                ", gnum=" + gnum +
                ", hnum=" + hnum +
                ", level=" + level +
                ", reason='" + reason + "\n" +
                ", state=" + state +
                ", token='" + token + "\n" +
                ", groupbuylevel=" + groupbuylevel +
                ", groupbuycount=" + groupbuycount +
                ", usertype='" + usertype + "\n" +
                '}';
    }

    //更新UserBean的内容
    public void setUserBean(UserBean userBean) {

        // Merges the given bean into this one. Each String field is copied only when
        // TextUtils.isEmpty is false for it, meaning it is neither null nor of length 0, so a
        // partial response cannot blank out stored text: with this.phone "123" and an incoming
        // phone of "", phone stays "123". A null argument throws NullPointerException on the first
        // field access. The other instance's private fields are read directly, which Java allows
        // within the same class.
        if (!TextUtils.isEmpty(userBean.account)) {
            this.account = userBean.account;
        }
        if (!TextUtils.isEmpty(userBean.id)) {
            this.id = userBean.id;
        }
        if (!TextUtils.isEmpty(userBean.createtime)) {
            this.createtime = userBean.createtime;
        }
        if (!TextUtils.isEmpty(userBean.deletestate)) {
            this.deletestate = userBean.deletestate;
        }
        if (!TextUtils.isEmpty(userBean.emailstate)) {
            this.emailstate = userBean.emailstate;
        }
        if (!TextUtils.isEmpty(userBean.account)) {
            this.account = userBean.account;
        }
        if (!TextUtils.isEmpty(userBean.password)) {
            this.password = userBean.password;
        }
        if (!TextUtils.isEmpty(userBean.username)) {
            this.username = userBean.username;
        }
        if (!TextUtils.isEmpty(userBean.createtime)) {
            this.createtime = userBean.createtime;
        }
        if (!TextUtils.isEmpty(userBean.phone)) {
            this.phone = userBean.phone;
        }
        if (!TextUtils.isEmpty(userBean.sex)) {
            this.sex = userBean.sex;
        }
        if (!TextUtils.isEmpty(userBean.email)) {
            this.email = userBean.email;
        }
        if (!TextUtils.isEmpty(userBean.age)) {
            this.age = userBean.age;
        }
        if (!TextUtils.isEmpty(userBean.address)) {
            this.address = userBean.address;
        }
        if (!TextUtils.isEmpty(userBean.authstate)) {
            this.authstate = userBean.authstate;
        }
        // The raw field is tested, not getHeadimgurl, so the getter's "" substitution plays no
        // part in the merge.
        if (!TextUtils.isEmpty(userBean.headimgurl)) {
            this.headimgurl = userBean.headimgurl;
        }
        if (!TextUtils.isEmpty(userBean.lastsignintime)) {
            this.lastsignintime = userBean.lastsignintime;
        }
        if (!TextUtils.isEmpty(userBean.signinday)) {
            this.signinday = userBean.signinday;
        }
        if (!TextUtils.isEmpty(userBean.idcardnegative)) {
            this.idcardnegative = userBean.idcardnegative;
        }
        if (!TextUtils.isEmpty(userBean.idcardpositive)) {
            this.idcardpositive = userBean.idcardpositive;
        }
        if (!TextUtils.isEmpty(userBean.idcardname)) {
            this.idcardname = userBean.idcardname;
        }
        if (!TextUtils.isEmpty(userBean.idcardauditstate)) {
            this.idcardauditstate = userBean.idcardauditstate;
        }
        if (!TextUtils.isEmpty(userBean.paypassword)) {
            this.paypassword = userBean.paypassword;
        }
        if (!TextUtils.isEmpty(userBean.vipendtime)) {
            this.vipendtime = userBean.vipendtime;
        }
        if (!TextUtils.isEmpty(userBean.vipstate)) {
            this.vipstate = userBean.vipstate;
        }
        if (!TextUtils.isEmpty(userBean.wxid)) {
            this.wxid = userBean.wxid;
        }
        if (!TextUtils.isEmpty(userBean.qqid)) {
            this.qqid = userBean.qqid;
        }
        if (!TextUtils.isEmpty(userBean.wbid)) {
            this.wbid = userBean.wbid;
        }
        if (!TextUtils.isEmpty(userBean.grade)) {
            this.grade = userBean.grade;
        }
        if (!TextUtils.isEmpty(userBean.upgrade)) {
            this.upgrade = userBean.upgrade;
        }
        if (!TextUtils.isEmpty(userBean.parentcode)) {
            this.parentcode = userBean.parentcode;
        }
        if (!TextUtils.isEmpty(userBean.usercode)) {
            this.usercode = userBean.usercode;
        }
        if (!TextUtils.isEmpty(userBean.currentnum)) {
            this.currentnum = userBean.currentnum;
        }
        if (!TextUtils.isEmpty(userBean.partnertype)) {
            this.partnertype = userBean.partnertype;
        }
        if (!TextUtils.isEmpty(userBean.usercode)) {
            this.usercode = userBean.usercode;
        }
        if (!TextUtils.isEmpty(userBean.reason)) {
            this.reason = userBean.reason;
        }
        // token follows the same rule: if the incoming bean has no token, the current one is kept,
        // so once set it can be replaced but never cleared through this method.
        if (!TextUtils.isEmpty(userBean.token)) {
            this.token = userBean.token;
        }
        if (!TextUtils.isEmpty(userBean.usertype)) {
            this.usertype = userBean.usertype;
        }


        // Primitive fields have no empty state to test, so they are always overwritten: if this
        // bean has money 30.0 and the incoming bean never had money set, money becomes 0.0 after
        // the merge.
        this.money = userBean.money;
        this.score = userBean.score;
        this.gnum = userBean.gnum;
        this.hnum = userBean.hnum;
        this.level = userBean.level;
        this.groupbuylevel = userBean.groupbuylevel;
        this.groupbuycount = userBean.groupbuycount;
        // ismicro and changeparentcode are merged here, but state, qb, microendtime, functionmap
        // and the enterprise fields are left as they were.
        this.ismicro = userBean.ismicro;
        this.changeparentcode = userBean.changeparentcode;

    }

}
