/*
 * Plain bean of private fields, each read and written through its own get and set pair with no
 * validation or side effects. Until a setter runs, the numbers read as 0, enable as false and the
 * strings as null.
 */
package com.zalrifen.universal.obj;

public class ZJDgame {
    private long id;
    private String gonggao;
    private String name;

    private float verid;
    private boolean enable;
    private long lYmUpdataFlag;
    private long lFroceUpdataFlag;
    private String tip;
    private String pkg;
    private String cls;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGonggao() {
        return gonggao;
    }

    public void setGonggao(String gonggao) {
        this.gonggao = gonggao;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getVerid() {
        return verid;
    }

    public void setVerid(float verid) {
        this.verid = verid;
    }

    /**
     * The boolean getter uses the is prefix, isEnable, rather than get.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The accessor names keep the field's leading lower-case l, as in getlYmUpdataFlag and
     * setlFroceUpdataFlag, so callers must use that exact spelling.
     */
    public long getlYmUpdataFlag() {
        return lYmUpdataFlag;
    }

    public void setlYmUpdataFlag(long lYmUpdataFlag) {
        this.lYmUpdataFlag = lYmUpdataFlag;
    }

    public long getlFroceUpdataFlag() {
        return lFroceUpdataFlag;
    }

    public void setlFroceUpdataFlag(long lFroceUpdataFlag) {
        this.lFroceUpdataFlag = lFroceUpdataFlag;
    }
}
