/*
 * LitePal-persisted entry for cigarettes logged at one moment: the count, two amounts, the date it
 * was added and the time it was created.
 */
package com.obdenex.record.diy.entity;

import com.obdenex.record.diy.util.DateUtil;

import org.litepal.crud.LitePalSupport;

public class SmokingModel extends LitePalSupport{
    private int num = 1;//抽的根数
    private double jy;
    /**
     * Field initializers run before either constructor body, so every new entry is stamped with
     * the current date.
     */
    private String dataday = DateUtil.getCurrentDate();//数据添加的日期
    private String olddata;//数据添加的时间
    private double money;     //花费的金额

    public SmokingModel(int num) {
        this.num = num;
        olddata = DateUtil.getCurrentTime();
        // Both jy and money take the count itself, e.g. num 3 gives jy = money = 3.0.
        jy = money = num;
    }

    /**
     * Keeps num at 1 and leaves jy and money at 0.0.
     */
    public SmokingModel() {
        super();
        olddata = DateUtil.getCurrentTime();
    }

    public String getDataday() {
        return dataday;
    }

    public double getJy() {
        return jy;
    }

    public double getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public String getOlddata() {
        return olddata;
    }

    public void setDataday(String dataday) {
        this.dataday = dataday;
    }

    public void setJy(double jy) {
        this.jy = jy;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOlddata(String olddata) {
        this.olddata = olddata;
    }
}
